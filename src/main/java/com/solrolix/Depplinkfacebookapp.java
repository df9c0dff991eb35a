/*
 * Shows one product's page, opened from a deep link or from an in-app list that passes a PID
 * extra, and collects the customer's delivery choices before checkout. onCreate resolves MyPid,
 * then background tasks load the product and shipping cities, and onResume refreshes the cart
 * badge. Choices form a chain: a six-digit pincode starts loadcityname, whose success sets Flag
 * and starts getShippingOption, which opens CallDilog; picking an option sets CartOptionId and
 * opens the date picker, and GetTime supplies delivery times. Placeholder texts in the views mark
 * unmade choices, which the Add To Cart click checks in order before passing the Cart fields
 * onward.
 */
package com.solrolix;

import Utility.WebAPI;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import fourmob.poppyview.PoppyViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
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
 * The activity is its own click listener for every view wired in onCreate, so onClick tells the
 * views apart by comparing the clicked view with these fields. It is also the listener for the
 * delivery date picker, receiving the chosen day in onDateSet.
 */
public class Depplinkfacebookapp extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	TextView  Delivery_Date, selecetcity, availabilityText, CareInstructions,
			Quantity, sku, PDEs;
	LinearLayout Drawer;
	AutoCompleteTextView shipping_city, Pro_Select_Flavour;
	RatingBar ratingBar;
	ImageView SharePro, AddTowishlist, cart, search, home, menu, product_logo,
			plus, minus, Pro_Des_Back;
	static int size;
	boolean oppend = false;
	/**
	 * Shared by most of the background tasks below; each passes a URL to x.JsonGet and reads a
	 * "DATA" array from the object it returns.
	 */
	Jp x = new Jp();
	/**
	 * Hold the last "DATA" arrays read by getProduct, loadcity, GetTime and the popup request
	 * inside the AddToCart task; each task overwrites its own array on every run.
	 */
	JSONArray mlist = null, jcitylist = null, Timelist = null, popup = null;
	/**
	 * Filled by loadcity on a background thread. cityAdapter is built over this same list object
	 * in INitVar, which is how the names reach the shipping_city suggestions.
	 */
	ArrayList<String> citylist = new ArrayList<String>();
	ArrayAdapter<String> cityAdapter;
	private PoppyViewHelper mPoppyViewHelper;
	ViewGroup header;
	View poppyView;
	TextWatcher textWatcher;
	/**
	 * Gate for the shipping option dialog. It becomes 1 only when the getZipcode response reports
	 * "success", and returns to 0 on a failed lookup and on every edit of the pincode field.
	 */
	int Flag = 0;
	UserDetails userDetails = new UserDetails(this);
	CheckedTextView chini;
	Fragment listFragment;
	android.app.AlertDialog.Builder builderSingle;
	JSONArray options, mlistnew;
	/**
	 * CartOptionId is set by CallDilog to "19", "20" or "21" for the standard, midnight and
	 * fixed-time options; GetTime sends it with the date, and it goes to checkout as an extra.
	 */
	String citys, proflv, CartOptionId, valdate, CartUid, CartUEmail, CartPid;
	/**
	 * A snapshot of the screen's values, taken when Add To Cart is clicked and read later by the
	 * AddToCart task and by the extras for the next screen.
	 */
	String CartFlavoer, CartCity, CartEggorNot, CartOption, CartDate, CartQun, CartPrice, CartOptionalProduct, CartOptionalProductPrice, CartTime,
			CartErDate;
	MyDrawerData DATA = new MyDrawerData();
	ArrayAdapter<String> timeadapter, arrayAdapter;
	List<String> FreshFlowerslist = new ArrayList<String>();
	List<String> Cakeslist = new ArrayList<String>();
	List<String> Occasionlist = new ArrayList<String>();
	List<String> GiftItemslist = new ArrayList<String>();
	List<String> Comboslist = new ArrayList<String>();
	List<String> CityItemslist = new ArrayList<String>();
	List<String> passID = new ArrayList<String>();
	Boolean isInternetPresent = false;
	ConnectionDetector connectionDetector;
	TextView home_cartitem;
	TextView feedbacktext, emailtext, msgcente;
	TextView PName, heddinprice, newprice, proflvselect, Pro_Des_proName;
	ImageView PImg, CallUs;
	RadioGroup rg;
	RadioButton egg, eggless;
	/**
	 * Filled from the product response in getProduct. price has to parse as an integer, since the
	 * egg radio handler and the non-cake path both call Integer.parseInt on it.
	 */
	String price, pid, name, img, des, selected, strName;
	LinearLayout Pro_Select_Delivery_time_lay;
	String CityId, fselected, ssid;
	String data, srtingno, text;
	String setid;
	TextView cancle, cancle1, apply, apply1, earliest_date, shipping_time, shipping_option,
			AddToCart, applyaws, cancleaws, prodinfonew;
	Button send_cancle, send_apply;
	final Context context = this;
	AlertDialog alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid, alertDialogAndroid3;
	/**
	 * rggs holds "Yes", "No" or "None" from the egg radio group in getProduct and is sent as
	 * CartEggorNot.
	 */
	String CartZipcode, EDate, rggs, popumimgid;
	EditText Pro_Select_zip;
	ImageView img1;
	CheckBox improvement, problem;
	/**
	 * pro and impo are "yes" or "no" flags mirrored from the feedback checkboxes; they go back to
	 * "no" when the feedback is cancelled or sent with success.
	 */
	String pro = "no", impo = "no", FName = "";
	/**
	 * gfordiscimer picks the disclaimer page: "others" loads page id 1, any other value from the
	 * diclimer extra loads id 3.
	 */
	String gfordiscimer = "others", applicationId = "YOUR_FACEBOOK_APP_ID";
	Uri data123;
	AppEventsLogger logger;
	int sts, posrg;
	ImageView dialog_imageview;
	/**
	 * photoPath stays "no" until the photo picker returns through request code 3; it then holds
	 * the cache file path and makes checkout open OpcationTest instead of Optproduct.
	 */
	String MyPid, selecetstate, photoPath = "no";
	String[] s;
	Bitmap bitmap;
	DrawerLayout mDrawerLayout;
	private int mYear, mMonth, mDay;
	ArrayList<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	/**
	 * Re-checks the feedback form on every text change, so the Send button is enabled just while
	 * the feedback text is not empty.
	 */
	TextWatcher mWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {checkValidation();
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialised with the application context before the layout is set.
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.product_des);
		// The thread policy built here permits everything, so StrictMode reports no disk or
		// network access made on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Must run before the listener calls below, since they use the view fields that INitVar
		// looks up.
		INitVar();
		// The product id is the last "=" part of the deep link, URL-decoded and split once more
		data123 = getIntent().getData();
		// With no link, String.valueOf gives the text "null", which flows through the parsing
		// unchanged. With data ending in "?u=pid%3D42", the first split keeps "pid%3D42", decoding
		// turns it into "pid=42", and the second split keeps "42".
		String[] productId = String.valueOf(data123).split("=");
		String s = null;
		if (productId.length > 0) {
			s = productId[productId.length - 1];
		}
		String DecodeNews = URLDecoder.decode(s);
		String[] parproId = DecodeNews.split("=");
		if (parproId.length > 0) {
			MyPid = parproId[parproId.length - 1];
		}
		// Opened from the app's lists (Product_des and the gift page) there is no link: PID and diclimer
		if (data123 == null) {
			MyPid = getIntent().getStringExtra("PID");
		}
		// The default "others" is replaced only when the extra is present.
		if (getIntent().getStringExtra("diclimer") != null) {
			gfordiscimer = getIntent().getStringExtra("diclimer");
		}
		Delivery_Date.setOnClickListener(this);
		AddToCart.setOnClickListener(this);
		menu.setOnClickListener(this);
		shipping_time.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		home.setOnClickListener(this);
		plus.setOnClickListener(this);
		minus.setOnClickListener(this);
		shipping_option.setOnClickListener(this);
		availabilityText.setOnClickListener(this);
		prodinfonew.setOnClickListener(this);
		CareInstructions.setOnClickListener(this);
		AddTowishlist.setOnClickListener(this);
		SharePro.setOnClickListener(this);
		PDEs.setOnClickListener(this);
		CallUs.setOnClickListener(this);
		Pro_Des_Back.setOnClickListener(this);
		product_logo.setOnClickListener(this);
		connectionDetector = new ConnectionDetector(this);
		// Stores the connection result and tests it at once. Offline, the product and city tasks
		// are not started and just the alert is shown, so the page stays hidden.
		if (isInternetPresent = connectionDetector.isConnectingToInternet()) {
			new loadcity().execute();
			new getProduct().execute();
			// With a threshold of 2, city suggestions appear once two characters have been typed.
			shipping_city.setAdapter(cityAdapter);
			shipping_city.setThreshold(2);
			shipping_city.setTextColor(getResources().getColor(R.color.citycolor));
		} else {
			connectionDetector.showAlertDialog(Depplinkfacebookapp.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}

		textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				s.toString().length();
			}
		};
		shipping_city.addTextChangedListener(textWatcher);
		// Watches the pincode: a complete code starts the city lookup, and any edit clears the
		// choices that depended on the old code.
		Pro_Select_zip.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Six characters is the pincode length this screen accepts; only then is the
				// server asked for the city and the keyboard hidden.
				if (s.length() == 6) {
					loadcityname();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Pro_Select_zip.getWindowToken(), 0);
				}
				// Runs on every edit, including the sixth character. loadcityname's request is
				// asynchronous, so this reset happens before its response, which can then set the
				// city and Flag back; choices made for an earlier pincode cannot reach the cart.
				selecetcity.setText("Shipping City");
				shipping_option.setText("Select Shipping Option");
				Delivery_Date.setText("Select Delivery Date");
				shipping_time.setText("");
				shipping_time.setHint("");
				shipping_time.setVisibility(View.GONE);
				Pro_Select_Delivery_time_lay.setVisibility(View.GONE);
				Flag = 0;
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the login screen opened by Add To Cart, 2 from the login
		// opened by the wishlist button, and 3 from the photo picker.
		switch (requestCode) {
			case 1:
				// Result code 1 repeats the Add To Cart click, so its checks run again from the
				// start.
				if (resultCode == 1) {
					AddToCart.callOnClick();
				}
				break;
			case 2:
				if (resultCode == 1) {
					// Result code 1 from the wishlist login adds the product to the wishlist
					// without a second tap.
					new Add_WishList().execute();
				}
				break;
			case 3:
				if (resultCode == RESULT_OK) {
					try {
						// OpcationTest uploads the photo from a file
						File photo = new File(getCacheDir(), "photo.jpg");
						InputStream in = getContentResolver().openInputStream(data.getData());
						FileOutputStream out = new FileOutputStream(photo);
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0; ) {
							out.write(buf, 0, n);
						}
						in.close();
						out.close();
						photoPath = photo.getPath();
						AddToCart.callOnClick();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}

	/**
	 * Looks up every view used later and prepares the adapters and the shipping option dialog
	 * builder. The product area stays hidden until getProduct's result arrives.
	 */
	void INitVar() {
		AddToCart=(TextView)findViewById(R.id.AddToCart);
		egg = (RadioButton) findViewById(R.id.eggOpt_f);
		rg = (RadioGroup) findViewById(R.id.radiogrm);
		eggless = (RadioButton) findViewById(R.id.eggOpt_t);
		Pro_Select_Delivery_time_lay = (LinearLayout) findViewById(R.id.Pro_Select_Delivery_time_lay);
		CallUs = (ImageView) findViewById(R.id.Pro_Des_CallUs);
		Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
		product_logo = (ImageView) findViewById(R.id.product_logo);
		home_cartitem = (TextView) findViewById(R.id.Pro_Des_cartitem);
		Pro_Des_proName = (TextView) findViewById(R.id.Pro_Des_proName);
		home_cartitem.setVisibility(View.GONE);
		PName = (TextView) findViewById(R.id.Pro_name);
		newprice = (TextView) findViewById(R.id.newprice);
		heddinprice = (TextView) findViewById(R.id.hideprice);
		Pro_Select_Flavour = (AutoCompleteTextView) findViewById(R.id.Pro_Select_Flavour);
		// The flavour field takes no focus and its text cannot be selected, so a tap opens the
		// dropdown set up in getProduct instead of the keyboard.
		Pro_Select_Flavour.setFocusable(false);
		Pro_Select_Flavour.setClickable(true);
		Pro_Select_Flavour.setTextIsSelectable(false);
		proflvselect = (TextView) findViewById(R.id.flvselect);
		PDEs = (TextView) findViewById(R.id.Pro_Description);
		Delivery_Date = (TextView) findViewById(R.id.Shipping_date);
		PImg = (ImageView) findViewById(R.id.Pro_image);
		selecetcity = (TextView) findViewById(R.id.selecetcity);
		Pro_Select_zip = (EditText) findViewById(R.id.Pro_Select_zip);
		cart = (ImageView) findViewById(R.id.Pro_Des_cart);
		home = (ImageView) findViewById(R.id.Pro_Des_home);
		search = (ImageView) findViewById(R.id.Pro_Des_search);
		menu = (ImageView) findViewById(R.id.Pro_Des_menu);
		sku = (TextView) findViewById(R.id.Pro_Sku);
		AddTowishlist = (ImageView) findViewById(R.id.AddToWishList);
		SharePro = (ImageView) findViewById(R.id.shareProduct);
		img1 = (ImageView) findViewById(R.id.img1);
		Quantity = (TextView) findViewById(R.id.Pro_Quantity);
		plus = (ImageView) findViewById(R.id.pls);
		minus = (ImageView) findViewById(R.id.min);
		availabilityText = (TextView) findViewById(R.id.availability);
		prodinfonew = (TextView) findViewById(R.id.prodinfonew);
		CareInstructions = (TextView) findViewById(R.id.CareInstructions);
		earliest_date = (TextView) findViewById(R.id.Earliest_Delivery_Date);
		shipping_time = (TextView) findViewById(R.id.Pro_Select_Delivery_time);
		shipping_city = (AutoCompleteTextView) findViewById(R.id.Pro_Select_cty);
		shipping_option = (TextView) findViewById(R.id.Pro_Select_Delivery_option);
		// Shared by two methods: getShippingOption fills it with the server's options and
		// CallDilog shows it as the option list.
		arrayAdapter = new ArrayAdapter<String>(Depplinkfacebookapp.this, R.layout.texmfikle);
		chini = (CheckedTextView) findViewById(R.id.chini);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.ProDes_drawer_layout);
		// Wraps citylist itself, so names added by loadcity are the ones this adapter offers.
		cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, citylist);
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		// Reused by each CallDilog call, which sets its buttons and adapter again before showing
		// it.
		builderSingle = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
		builderSingle.setIcon(R.drawable.ic_launcher);
		builderSingle.setTitle("Select Shipping Option");
		Drawer = (LinearLayout) findViewById(R.id.ForVisibility);
		// Hidden until getProduct's onPostExecute makes it visible, so the page is not shown
		// half-filled.
		Drawer.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// The picker opens on today's date; the block below only moves its minimum selectable
		// date.
		if (v == Delivery_Date) {
			Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dialog = new DatePickerDialog(Depplinkfacebookapp.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this, mYear, mMonth, mDay);
			try {
				// After 17:00 the earliest selectable date is tomorrow
				Date date = new Date();
				final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String s = sdf.format(date);
				// Formatting and then parsing with "HH:mm" drops the date and the seconds, so both
				// Date values fall on the same day and compareTo weighs just the time of day. At
				// 17:30 date2 is later and the minimum moves to tomorrow; at exactly 17:00
				// compareTo gives 0 and today stays selectable.
				Date date2 = sdf.parse(s);
				Date date1 = sdf.parse("17:00");
				Log.i("ctime", s);
				if (date2.compareTo(date1) > 0) {
					Log.i("time", "condition check");
					c.add(Calendar.DATE, 1);
					dialog.getDatePicker().setMinDate(c.getTimeInMillis());
				} else {
					c.add(Calendar.DATE, 0);
					// Adding 0 days leaves c unchanged, so today stays the earliest date.
					dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1);
				}
			} catch (ParseException e) {
			}
			dialog.setTitle("Select Delivery Date");
			dialog.show();
		} else if (v == Pro_Des_Back) {
			finish();
		} else if (v == product_logo) {
			startActivity(new Intent(getApplicationContext(), Home.class));
		}else if (v == availabilityText) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
			builder.setTitle("Delivery Information");
			builder.setIcon(R.drawable.ic_launcher);
			WebView wv = new WebView(Depplinkfacebookapp.this);
			wv.setVerticalScrollBarEnabled(false);
			wv.loadUrl(WebAPI.BaseUrl + "availability.php?product_id=" + URLEncoder.encode(MyPid));
			// Returning true after loadUrl keeps link clicks inside this WebView rather than
			// handing them to another app.
			wv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			builder.setView(wv);
			builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			Dialog dialog = builder.show();
			// The platform's title divider and title views are found by resource name so both can
			// be tinted with the app's divider colour; the same lookup follows every dialog built
			// in this class.
			int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
			View divider = dialog.findViewById(dividerId);
			divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
			int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
			TextView tv = (TextView) dialog.findViewById(textViewId);
			tv.setTextColor(getResources().getColor(R.color.titledivider));
		} else if (v == prodinfonew) {
			// "others", the default, loads disclaimer page 1; any other value from the diclimer
			// extra loads page 3.
			if (gfordiscimer.equalsIgnoreCase("others")) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
				builder.setTitle("Product Disclaimer");
				builder.setIcon(R.drawable.ic_launcher);
				WebView wv = new WebView(Depplinkfacebookapp.this);
				wv.setVerticalScrollBarEnabled(false);
				wv.loadUrl(WebAPI.BaseUrl + "productdisclamer.php?id=1");
				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				builder.setView(wv);
				builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				Dialog dialog = builder.show();
				int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
				View divider = dialog.findViewById(dividerId);
				divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
				int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
				TextView tv = (TextView) dialog.findViewById(textViewId);
				tv.setTextColor(getResources().getColor(R.color.titledivider));
			} else {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
				builder.setTitle("Product Disclaimer");
				builder.setIcon(R.drawable.ic_launcher);
				WebView wv = new WebView(Depplinkfacebookapp.this);
				wv.setVerticalScrollBarEnabled(false);
				wv.loadUrl(WebAPI.BaseUrl + "productdisclamer.php?id=3");
				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				builder.setView(wv);
				builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				Dialog dialog = builder.show();
				int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
				View divider = dialog.findViewById(dividerId);
				divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
				int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
				TextView tv = (TextView) dialog.findViewById(textViewId);
				tv.setTextColor(getResources().getColor(R.color.titledivider));
			}
		} else if (v == CareInstructions) {
			// Care instructions come from the same disclaimer endpoint with page id 2.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
			builder.setTitle("Care Instructions");
			builder.setIcon(R.drawable.ic_launcher);
			WebView wv = new WebView(Depplinkfacebookapp.this);
			wv.setVerticalScrollBarEnabled(false);
			wv.loadUrl(WebAPI.BaseUrl + "productdisclamer.php?id=2");
			wv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			builder.setView(wv);
			builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			Dialog dialog = builder.show();
			int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
			View divider = dialog.findViewById(dividerId);
			divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
			int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
			TextView tv = (TextView) dialog.findViewById(textViewId);
			tv.setTextColor(getResources().getColor(R.color.titledivider));
		} else if (v == AddToCart && photoPath.equalsIgnoreCase("no") && PreferenceManager.getDefaultSharedPreferences(this).getString("isphotocakes", "").equalsIgnoreCase("photocakes")) {
			// A photo cake takes the customer's photo first
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3);
		}else if (v == AddToCart) {
			// The tracking event is sent only on SDK levels below 31.
			if (Build.VERSION.SDK_INT < 31) {
				MyApplication.getInstance().trackEvent("Add To Cart", "Add To Cart", "Add To Cart");
			}
			// Values are read from the views at click time; the placeholder texts set by the
			// pincode watcher and CallDilog stand for choices not yet made.
			CartUid = userDetails.getid();
			CartUEmail =userDetails.getMailId();
			CartPid = pid;
			CartFlavoer = Pro_Select_Flavour.getText().toString();
			CartCity = selecetcity.getText().toString();
			CartOption = shipping_option.getText().toString();
			CartDate = Delivery_Date.getText().toString();
			CartTime = shipping_time.getText().toString();
			CartQun = Quantity.getText().toString();
			CartPrice = heddinprice.getText().toString();
			CartErDate = earliest_date.getText().toString();
			CartZipcode = Pro_Select_zip.getText().toString();
			CartEggorNot = rggs;
			// sts is also read later by the OptionalProducts dialog buttons.
			sts = userDetails.GetStatus();
			// Checks run in a fixed order: flavour, pincode, city, shipping option, date and then
			// time. The first one that fails shows its toast and the click stops there.
			if(CartFlavoer.equalsIgnoreCase("Any Flavor"))
			{
				Toast.makeText(getApplicationContext(), "Please select cake flavor", Toast.LENGTH_SHORT).show();
			}else if (!CartZipcode.isEmpty() && CartZipcode.length() >=0) {
				// "Shipping City" is the placeholder set by the pincode watcher, so a city must
				// have been filled in by loadcityname.
				if (!CartCity.equalsIgnoreCase("Shipping City") && !CartCity.isEmpty()) {
					if (CartOption.equalsIgnoreCase("Select Shipping option")) {
						Toast.makeText(getApplicationContext(), "Please select shipping option", Toast.LENGTH_SHORT).show();
					} else {
						if (CartDate.equalsIgnoreCase("Select Delivery Date")) {
							Toast.makeText(getApplicationContext(), "Please select delivery date", Toast.LENGTH_SHORT).show();
						} else {
							// The time is checked only when it is visible, which CallDilog makes
							// it for the midnight and fixed-time options.
							if (shipping_time.getVisibility() == View.VISIBLE) {
								if (shipping_time.getText().toString().isEmpty()) {
									Toast.makeText(getApplicationContext(), "Please select delivery time", Toast.LENGTH_SHORT).show();
								} else if (shipping_time.getText().toString().equalsIgnoreCase("Select Delivery Time")) {
									Toast.makeText(getApplicationContext(), "Please select delivery time", Toast.LENGTH_SHORT).show();
								} else {
									// Status 0 opens the login screen with request code 1, whose
									// result repeats this click; status 1 goes on to checkout, and
									// any other value does nothing.
									if(sts==0){
										startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 1);
									}else if(sts==1){
										// City, pincode and state are written with commit, which
										// writes synchronously, before the next screen starts.
										SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Depplinkfacebookapp.this);
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("cityadd", CartCity);
										editor.putString("zipcodeadd", CartZipcode);
										editor.putString("stateadd", selecetstate);
										editor.commit();
										// Optproduct is opened when no photo was chosen,
										// OpcationTest otherwise; the chosen shipping option id
										// travels as CartOptionId.
										Intent intent = new Intent(Depplinkfacebookapp.this, photoPath.equalsIgnoreCase("no") ? Optproduct.class : OpcationTest.class);
										intent.putExtra("imagePath", photoPath);
										intent.putExtra("CartPName", name);
										intent.putExtra("SelecetMID", "");
										intent.putExtra("CartPid", CartPid);
										intent.putExtra("CartUEmail", CartUEmail);
										intent.putExtra("CartFlavoer", CartFlavoer);
										intent.putExtra("CartEggorNot", CartEggorNot);
										intent.putExtra("CartCity", CartCity);
										intent.putExtra("CartOption", CartOption);
										intent.putExtra("CartDate", CartDate);
										intent.putExtra("CartOptionId", CartOptionId);
										intent.putExtra("CartQun", CartQun);
										intent.putExtra("CartPrice", CartPrice);
										intent.putExtra("CartTime", CartTime);
										intent.putExtra("CartErDate", CartErDate);
										intent.putExtra("CartZipcode", CartZipcode);
										startActivity(intent);
									}
								}
							} else {
								// Same hand-off as above for options with no delivery time shown,
								// so CartTime is the empty text left by the pincode reset or by
								// CallDilog.
								if(sts==0){
									startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 1);
								}else if(sts==1){
									SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Depplinkfacebookapp.this);
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("cityadd", CartCity);
									editor.putString("zipcodeadd", CartZipcode);
									editor.putString("stateadd", selecetstate);
									editor.commit();
								Intent intent = new Intent(Depplinkfacebookapp.this, photoPath.equalsIgnoreCase("no") ? Optproduct.class : OpcationTest.class);
								intent.putExtra("imagePath", photoPath);
								intent.putExtra("CartPName", name);
								intent.putExtra("SelecetMID", "");
								intent.putExtra("CartPid", CartPid);
								intent.putExtra("CartUEmail", CartUEmail);
								intent.putExtra("CartFlavoer", CartFlavoer);
								intent.putExtra("CartEggorNot", CartEggorNot);
								intent.putExtra("CartCity", CartCity);
								intent.putExtra("CartOption", CartOption);
								intent.putExtra("CartDate", CartDate);
								intent.putExtra("CartOptionId", CartOptionId);
								intent.putExtra("CartQun", CartQun);
								intent.putExtra("CartPrice", CartPrice);
								intent.putExtra("CartTime", CartTime);
								intent.putExtra("CartErDate", CartErDate);
								intent.putExtra("CartZipcode", CartZipcode);
								startActivity(intent);}
							}
						}
					}
				}else {
					Toast.makeText(getApplicationContext(), "Please select shipping city", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Please enter pincode", Toast.LENGTH_SHORT).show();
			}
		} else if (v == cart) {
				// The cart opens only for status 1; any other status goes to the login screen.
				if (userDetails.GetStatus() == 1) {
					startActivity(new Intent(getApplicationContext(), Cart.class));
				} else {
					startActivity((new Intent(getApplicationContext(), Login_page.class)));
				}
		} else if (v == search) {
			startActivity(new Intent(getApplicationContext(), Search.class));
		} else if (v == shipping_option) {
			// Flag is 0 until a pincode lookup succeeds, so the option list cannot be opened
			// before the server has supplied it.
			if (Flag == 0) {
				Toast.makeText(getApplicationContext(), "Please select shipping city", Toast.LENGTH_LONG).show();
			} else {
				CallDilog();
			}
		} else if (v == shipping_time) {
			if (Delivery_Date.getText().toString().equalsIgnoreCase("Delivery Date")) {
				Toast.makeText(getApplicationContext(), "Please select delivery date", Toast.LENGTH_LONG).show();
			} else {
				// GetTime builds its request from CartOptionId and the date text set in onDateSet.
				new GetTime().execute();
			}
		} else if (v == plus) {
			// Quantity is kept as text and parsed back to an int on each tap.
			int temp = Integer.parseInt(Quantity.getText().toString());
			temp++;
			Quantity.setText(String.valueOf(temp));
		} else if (v == minus) {
			int temp = Integer.parseInt(Quantity.getText().toString());
			// The quantity does not drop below 1: from 3 a tap gives 2, from 1 it stays 1.
			if (temp == 1) {
				Quantity.setText("1");
			} else {
				temp--;
				Quantity.setText(String.valueOf(temp));
			}
		} else if (v == menu) {
			// Status 1 gets the popup2 menu, which has My Account and Logout; other statuses get
			// the popup menu with Login / Sign Up. Items are matched by their title text, so a
			// renamed title in a menu resource stops matching its case.
			if (userDetails.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(Depplinkfacebookapp.this, menu);
				final MenuInflater mi = popup.getMenuInflater();
				mi.inflate(R.menu.popup2, popup.getMenu());
				popup.setOnMenuItemClickListener(
						new PopupMenu.OnMenuItemClickListener() {
							public boolean onMenuItemClick(MenuItem item) {
								switch (item.getTitle().toString()) {
									case "My Account":
										Intent intent = new Intent(getApplicationContext(), MyAccount.class);
										startActivity(intent);
										break;
									case "Contact Us":
										Intent intent111 = new Intent(getApplicationContext(), ContactUs.class);
										startActivity(intent111);
										break;
									case "FAQ": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
										startActivity(intent1);
									}
									break;
									case "Payment Options": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
										startActivity(intent1);
									}
									break;
									case "Disclaimer": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
										startActivity(intent1);
									}
									break;
									case "About Us": {
										Intent intent1 = new Intent(getApplicationContext(), aboutus.class);
										startActivity(intent1);

									}
									break;
									case "Customized Order": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
										startActivity(intent1);
									}
									break;
									case "Policies":
										Intent intent12 = new Intent(getApplicationContext(), PoliciesPage.class);
										startActivity(intent12);
										break;
									case "Invite Friends": {
										Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
										shareIntent.setType("text/plain");
										shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
										// Add data to the intent, the receiving app will decide
										// what to do with it.
										shareIntent.putExtra(Intent.EXTRA_SUBJECT,
												"Hey , have you tried ExampleShop app yet ? I think you'd like it.");
										shareIntent.putExtra(Intent.EXTRA_TEXT,
												"http://play.google.com/store/apps/details?id="
														+ getApplicationContext().getPackageName());
										startActivity(Intent.createChooser(shareIntent, "Share link!"));

									}
									break;
									case "Track Order":
										Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
										startActivity(intent2);
										break;
									case "Extra Delivery Charge":
										Intent intent4 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
										startActivity(intent4);
										break;
									// Calls deleteUser on a db instance between open and close,
									// sets the status to 0 and then starts SplashScreen.
									case "Logout":
										Intent i = new Intent(
												getApplicationContext(),
												SplashScreen.class);
										db db = new db(
												Depplinkfacebookapp.this);
										db.open();
										db.deleteUser();
										db.close();
										userDetails.SetStatus(0);
										startActivity(i);
										break;
									// Starts the rating dialog chain: rating, then feedback or aws
									// depending on the stars given.
									case "Loving Us?": {
										rating();
									}
									break;
								}
								return true;
							}
						});
				popup.show();
			}else {
				PopupMenu popup = new PopupMenu(Depplinkfacebookapp.this, menu);
				final MenuInflater mi = popup.getMenuInflater();
				mi.inflate(R.menu.popup, popup.getMenu());
				popup.setOnMenuItemClickListener(
						new PopupMenu.OnMenuItemClickListener() {
							public boolean onMenuItemClick(MenuItem item) {
								switch (item.getTitle().toString()) {
									case "Login / Sign Up":
										Intent intent = new Intent(getApplicationContext(), Login_page.class);
										startActivity(intent);
										break;
									case "Contact Us":
										Intent intent111 = new Intent(getApplicationContext(), ContactUs.class);
										startActivity(intent111);
										break;
									case "FAQ": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
										startActivity(intent1);
									}
									break;
									case "Payment Options": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
										startActivity(intent1);
									}
									break;
									case "Disclaimer": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
										startActivity(intent1);
									}
									break;
									case "About Us": {
										Intent intent1 = new Intent(getApplicationContext(), aboutus.class);
										startActivity(intent1);

									}
									break;
									case "Customized Order": {
										Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
										intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
										startActivity(intent1);
									}
									break;
									case "Policies":
										Intent intent12 = new Intent(getApplicationContext(), PoliciesPage.class);
										startActivity(intent12);
										break;
									case "Invite Friends": {
										Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
										shareIntent.setType("text/plain");
										shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
										// Add data to the intent, the receiving app will decide
										// what to do with it.
										shareIntent.putExtra(Intent.EXTRA_SUBJECT,
												"Hey , have you tried ExampleShop app yet ? I think you'd like it.");
										shareIntent.putExtra(Intent.EXTRA_TEXT,
												"http://play.google.com/store/apps/details?id="
														+ getApplicationContext().getPackageName());
										startActivity(Intent.createChooser(shareIntent, "Share link!"));

									}
									break;
									case "Track Order":
										Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
										startActivity(intent2);
										break;
									case "Extra Delivery Charge":
										Intent intent4 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
										startActivity(intent4);
										break;
									case "Loving Us?": {
										rating();
									}
									break;
								}
								return true;
							}
						});
				popup.show();
			}
		} else if (v == header) {
			startActivity(new Intent(getApplicationContext(), Home.class));
			finish();
		} else if (v == AddTowishlist) {
			// With status 1 the product is added at once; otherwise login opens with request code
			// 2, and onActivityResult adds it when result 1 comes back.
			if (userDetails.GetStatus() == 1) {
				new Add_WishList().execute();
			} else {
				startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 2);
			}
		} else if(v == PDEs) {
			// Toggles the description between one line and its full text.
			ShowMore();
		} else if (v == SharePro) {
			// Asks the server for the product's share path, then opens the share chooser.
			new SharePro().execute();
		} else if (v == CallUs) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:+910000000000"));
			// When CALL_PHONE is not granted the click returns without placing the call.
			if (ActivityCompat.checkSelfPermission(this, android. Manifest. permission. CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(intent);
			}
	}

	/**
	 * Packs the content id, content type and currency into a bundle and logs the standard
	 * added-to-cart event with price as its value through logger.
	 */
	public void logAddedToCartEvent(
			String contentId, String contentType,
			String currency, double price) {
		Bundle bundle = new Bundle();
		bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
		bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
		bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
		logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, bundle);
	}

	/**
	 * Pops one back-stack entry when a fragment tagged "list_fragment" is present; otherwise it
	 * does nothing.
	 */
	public void toggleList() {
		listFragment = getFragmentManager().findFragmentByTag("list_fragment");
		if (listFragment != null) {
			getFragmentManager().popBackStack();
		}
	}


	/**
	 * Looks up the city and state for the typed pincode with a Volley GET, showing a progress
	 * dialog that cannot be cancelled while the request runs.
	 */
	public void loadcityname() {
		RequestQueue queue = Volley.newRequestQueue(this);
		queue.getCache().clear();
		final ProgressDialog loading = new ProgressDialog(Depplinkfacebookapp.this);
		loading.setMessage("Loading..");
		loading.show();
		loading.setCancelable(false);
		final String url = WebAPI.BaseUrl + "getZipcode.php?zipcode="+ Pro_Select_zip.getText().toString()+
				"&product_id="+URLEncoder.encode(MyPid);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@SuppressWarnings("static-access")
			@Override
			public void onResponse(JSONObject response) {
				loading.dismiss();
				try {
					// Only the first element of "DATA" is read. On "success" the city turns green,
					// the state is kept for the preferences saved at checkout, the shipping
					// options are requested and Flag becomes 1. On any other result the "result"
					// text itself is shown in red and Flag stays 0.
					JSONObject jo = response.getJSONArray("DATA").getJSONObject(0);
					String result = jo.getString("result");
					String zipmess = jo.getString("result");
					if (result.equalsIgnoreCase("success")) {
						String ctyname = jo.getString("city");
						String state = jo.getString("state");
						selecetcity.setTextColor(Color.parseColor("#0a691d"));
						selecetcity.setText(ctyname);
						selecetstate=state;
						new getShippingOption().execute();
						Flag = 1;
					} else {
						Flag = 0;
						selecetcity.setText(zipmess);
						selecetcity.setTextColor(Color.RED);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		queue.getCache().clear();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsObjRequest);
	}

	/**
	 * Opens a connection to src and decodes the whole stream into a bitmap, blocking the calling
	 * thread until it is read. An IOException gives null, as does data BitmapFactory cannot
	 * decode.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Shows the shipping options held in arrayAdapter; the chosen entry decides CartOptionId and
	 * whether a delivery time is needed.
	 */
	public void CallDilog() {

		builderSingle.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						strName = arrayAdapter.getItem(which);
						shipping_option.setText(strName);
						// Option text looks like "<name> (<details>)"
						String[] SSTR = strName.split("\\(");
						// SSTR[0] keeps the space before "(", which is why the names compared
						// below end in a space. For "Midnight Delivery (details)", str88 is
						// "Midnight Delivery " and CartOptionId becomes "20".
						String str88 = SSTR[0];
						String str77 = SSTR[1];
						// Standard delivery clears and hides the time. Midnight and fixed-time
						// show the "Select Delivery Time" placeholder, which Add To Cart rejects
						// until GetTime's list replaces it. A name matching none of the three
						// leaves CartOptionId as it was.
						if (str88.equalsIgnoreCase("Standard Delivery ")) {
							Log.i("ininin", "inin" + "19");
							CartOptionId = "19";
							shipping_time.setText("");
							shipping_time.setHint("");
							shipping_time.setVisibility(View.GONE);
							Pro_Select_Delivery_time_lay.setVisibility(View.GONE);

						} else if (str88.equalsIgnoreCase("Midnight Delivery ")) {
							Log.i("ininin", "inin" + "20");
							CartOptionId = "20";
							shipping_time.setVisibility(View.VISIBLE);
							Pro_Select_Delivery_time_lay.setVisibility(View.VISIBLE);
							shipping_time.setText("Select Delivery Time");

						} else if (str88.equalsIgnoreCase("Fix Time Delivery ")) {
							Log.i("ininin", "inin" + "21");
							CartOptionId = "21";
							shipping_time.setVisibility(View.VISIBLE);
							Pro_Select_Delivery_time_lay.setVisibility(View.VISIBLE);
							shipping_time.setText("Select Delivery Time");
						}
						dialog.dismiss();
						// Clicking the date view opens the date picker, so picking an option leads
						// straight to choosing a date.
						Delivery_Date.callOnClick();
					}
				});
		Dialog d = builderSingle.show();
		int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		View divider = d.findViewById(dividerId);
		divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
		TextView tv = (TextView) d.findViewById(d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
		tv.setTextColor(getResources().getColor(R.color.titledivider));
	}

	/**
	 * Toggles the description: collapsed shows "Description" at one line, expanded shows des and
	 * animates maxLines up to the view's line count. getProduct calls it 500 ms after loading, so
	 * the page opens expanded.
	 */
	public void ShowMore() {
		// Open or close the description
		if (oppend) {
			PDEs.setText("Description");
			img1.setImageResource(android.R.drawable.arrow_down_float);
			ObjectAnimator.ofInt(PDEs, "maxLines", 1).setDuration(200).start();
		} else {
			des.replaceAll("&(?!amp;)", "&amp;");
			PDEs.setText(des);
			img1.setImageResource(android.R.drawable.arrow_up_float);
			ObjectAnimator.ofInt(PDEs, "maxLines", PDEs.getLineCount()).setDuration(200).start();
		}

		// The flag flips after the view changes, so the next call takes the other branch.
		oppend = !oppend;
	}

	/**
	 * Its single View parameter fits the signature used for layout onClick handlers; it forwards
	 * to the shipping option click, including its Flag check.
	 */
	public void Call_Pro_Select_Delivery_option(View v) {
		shipping_option.callOnClick();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, also after returning from login or the cart, so the cart badge
		// follows changes made on those screens.
		connectionDetector = new ConnectionDetector(this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			new cartitem().execute();
		} else {
			connectionDetector.showAlertDialog(Depplinkfacebookapp.this, "No Internet Connection", "You don't have internet connection.", false);
		}
		super.onResume();
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, hence the +1; nothing is zero-padded. Day 5, month index 2
		// and year Y give "5-3-Y", the text later sent to GetTime and to checkout.
		Delivery_Date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
		shipping_time.getVisibility();
	}


	public String getSubCatId(){
		return ssid;
	}

	/**
	 * Shows the star rating dialog; Apply sends low ratings to feedback and high ratings to the
	 * store prompt.
	 */
	public void rating() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid = alertDialogBuilder.create();
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid.getWindow().setBackgroundDrawable(d);
		alertDialogAndroid.show();
		cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
		apply = (TextView) promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The rating float becomes text such as "4.0", which Apply compares as a string.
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
				// Low ratings ask for feedback, high ratings point to the store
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
	 * Asks the customer to rate the app in the store; the store app is tried first and a web page
	 * is opened if no app handles the market URI.
	 */
	public void aws() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.awesomediload, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid3 = alertDialogBuilder.create();
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid3.getWindow().setBackgroundDrawable(d);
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
				final Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				Intent goaround = new Intent(Intent.ACTION_VIEW, marketUri);
				// NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it as a separate task.
				goaround.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goaround);
				} catch (ActivityNotFoundException testgo) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				}
				alertDialogAndroid3.dismiss();
			}
		});

	}

	/**
	 * Offers the feedback form; Apply opens senddata and closes this dialog.
	 */
	public void feedback() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.feedbackdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid1 = alertDialogBuilder.create();
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid1.getWindow().setBackgroundDrawable(d);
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
	 * Builds the feedback form: two checkboxes feed pro and impo, and Send checks the email before
	 * starting feedbackclass.
	 */
	public void senddata() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid2 = alertDialogBuilder.create();
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid2.getWindow().setBackgroundDrawable(d);
		alertDialogAndroid2.show();
		send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply = (Button) promptsView.findViewById(R.id.send_apply);
		problem = (CheckBox) promptsView.findViewById(R.id.pro);
		improvement = (CheckBox) promptsView.findViewById(R.id.imp);
		feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
		emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
		// Runs once before the watchers are attached, so Send starts disabled while the feedback
		// text is empty; it has to come after send_apply and feedbacktext are assigned, since
		// checkValidation reads both.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);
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
				// An empty email gets "This field cannot be empty", a malformed one "Invalid Email
				// Id"; only a valid address sends the feedback and closes the dialog.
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
	 * null gives false; any other text must match the platform's EMAIL_ADDRESS pattern in full.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Enables Send just while the feedback text is not empty; both feedback fields' watchers call
	 * it.
	 */
	private void checkValidation() {
		if (TextUtils.isEmpty(feedbacktext.getText())) {
			send_apply.setEnabled(false);
		} else {
			send_apply.setEnabled(true);
		}
	}

	/**
	 * Sends the feedback flags, text and email as encoded query parameters and returns the first
	 * "DATA" element's result.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		Jp x = new Jp();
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
			JSONObject json = x.JsonGet(WebAPI.Baseurlnew+"login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
					+ "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())+"&email="+ URLEncoder.encode(emailtext.getText().toString()));
			try {
				JSONArray array = json.getJSONArray("DATA");
				JSONObject jo = array.getJSONObject(0);
				Sts = jo.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// On "success" the flags are reset for the next form and a thank-you toast shown;
			// other results close the progress dialog and nothing more.
			if (result.equalsIgnoreCase("success")) {
				pro = "no";
				impo = "no";
				Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns the cart item count as text for the badge, or "0" when the status is not 1.
	 */
	public class cartitem extends AsyncTask<Void, Void, String> {
		String CartItmNo;
		@Override
		protected String doInBackground(Void... params) {
			if(userDetails.GetStatus()==1){
				JSONObject jeonew = x.JsonGet(
						WebAPI.BaseUrl + "totalitemcart.php?customerId=" + URLEncoder.encode(userDetails.getid()));
				try {
					JSONArray MainObject = jeonew.getJSONArray("DATA");
					JSONObject jo = MainObject.getJSONObject(0);
					CartItmNo = jo.getString("totalitem");
				} catch (JSONException e) {
				}
				// The server's literal text "null" is turned into "0" so onPostExecute can parse
				// it.
				if (CartItmNo.equalsIgnoreCase("null")) {
					return "0";
				} else {
					return CartItmNo;
				}
			}else {
				return "0";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			int CartNo = Integer.parseInt(result);
			// A count of 0 or less hides the badge; a positive count is shown as the returned
			// text.
			if (CartNo <= 0) {
				home_cartitem.setVisibility(View.GONE);
			} else {
				home_cartitem.setText(result);
				home_cartitem.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Loads the delivery times for the chosen option and date and offers them in a single-choice
	 * dialog.
	 */
	public class GetTime extends AsyncTask<Void, Void, String> {
		String sts;
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);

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
			String url = WebAPI.BaseUrl + "carttimeaccordingdate.php?optionId=" + URLEncoder.encode(CartOptionId) + "&deliveryDate="
					+ URLEncoder.encode(Delivery_Date.getText().toString().trim());
			// timeadapter is replaced on each run, and the dialog's click handler reads this
			// field, so it sees the list from the latest run.
			timeadapter = new ArrayAdapter<String>(Depplinkfacebookapp.this,
					android.R.layout.select_dialog_singlechoice);
			JSONObject json = x.JsonGet(url);
			try {
				Timelist = json.getJSONArray("DATA");
				// The first element's result decides the outcome. On "success" every element
				// supplies a deliveryTime entry; otherwise the first element's msg is returned and
				// shown as a toast.
				sts = Timelist.getJSONObject(0).getString("result");
				if (sts.equalsIgnoreCase("success")) {
					for (int i = 0; i < Timelist.length(); i++) {
						String Bid = Timelist.getJSONObject(i).getString("deliveryTime");
						timeadapter.add(Bid);
					}

				} else {
					return Timelist.getJSONObject(0).getString("msg");
				}
			} catch (JSONException e) {

			}
			return sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Select Delivery Time");
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				builder.setAdapter(timeadapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String strName = timeadapter.getItem(which);
								shipping_time.setText(strName);
								dialog.dismiss();
							}
						});
				Dialog d = builder.show();
				int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
				View divider = d.findViewById(dividerId);
				divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
				TextView tv = (TextView) d.findViewById(d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
				tv.setTextColor(getResources().getColor(R.color.titledivider));
			} else {
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Loads the product and fills the page. For cakes it also reads the egg option, the
	 * preselected flavour and the flavour list from "TYPE".
	 */
	private class getProduct extends AsyncTask<Void, Void, Void> {
		Boolean isCake;
		String Pro_Sku,srtprice;
		int intprice;
		ArrayList<String> TYPEArray = new ArrayList<>();
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		Boolean Eggopt;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Reads the first element of "DATA"; pid from here is the product id later sent to
			// checkout as CartPid.
			JSONObject json = x.JsonGet(WebAPI.BaseUrl + "getparProduct.php?product_id=" + URLEncoder.encode(MyPid));
			try {
				mlist = json.getJSONArray("DATA");
				JSONObject j = mlist.getJSONObject(0);
				pid = j.getString("product_id");
				name = j.getString("product_name");
				price = j.getString("price");
				img = j.getString("image");
				// HTML entities are turned back into characters: "A &amp; B" becomes "A & B", and
				// "&frac12;" becomes "/".
				des = j.getString("decription").replaceAll("&amp;", "&").replaceAll("&quot;", "\"")
						.replaceAll("&apos;", "'").replaceAll("&frac12;", "/");
				EDate = j.getString("earliest_delivery_date");
				Pro_Sku = j.getString("sku");
				// parseBoolean gives true only for "true" in any letter case; any other text
				// counts as not a cake.
				isCake = Boolean.parseBoolean(j.getString("iscake"));
				if (isCake) {
					Eggopt = j.getBoolean("eggornot");
					selected = j.getString("selected");
					JSONArray TYPE = json.getJSONArray("TYPE");
					for (int i = 0; i < TYPE.length(); i++) {
						JSONObject jo2 = TYPE.getJSONObject(i);
						String pname = jo2.getString("type");
						TYPEArray.add(pname);
					}
				}
			} catch (JSONException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void a) {
			Drawer.setVisibility(View.VISIBLE);
			PName.setText(name);
			LinearLayout myLayout = (LinearLayout) findViewById(R.id.Options_Lay);
			// Cakes show the flavour dropdown, the egg radio group and the options area; other
			// products hide them and use the base price.
			if (isCake) {
				Pro_Select_Flavour.setVisibility(View.VISIBLE);
				Pro_Select_Flavour.setText(selected);
				Pro_Select_Flavour.setShowSoftInputOnFocus(false);
				ArrayAdapter<String> newadapter = new ArrayAdapter<String>(Depplinkfacebookapp.this, android.R.layout.simple_list_item_1, TYPEArray);
				Pro_Select_Flavour.setAdapter(newadapter);
				Pro_Select_Flavour.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						Pro_Select_Flavour.showDropDown();
						return false;
					}
				});
				Pro_Des_proName.setText(name);
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The first option adds 50 to the price
						posrg = rg.indexOfChild(findViewById(checkedId));
						switch (posrg) {
							case 0:

								heddinprice.setVisibility(View.GONE);
								String strNew = String.valueOf(Integer.parseInt(price) + 50);
								newprice.setText("Rate\nRs." + strNew + ".00");
								heddinprice.setText(strNew);
								rggs = "Yes";
								break;
							case 1:
								heddinprice.setVisibility(View.GONE);
								String strnormal = String.valueOf(Integer.parseInt(price));
								newprice.setText("Rate\nRs." + strnormal + ".00");
								heddinprice.setText(strnormal);
								rggs = "No";
								break;
							default:
								heddinprice.setVisibility(View.GONE);
								String strfinal = String.valueOf(Integer.parseInt(price));
								newprice.setText("Rate\nRs." + strfinal + ".00");
								heddinprice.setText(strfinal);
								rggs = "None";
								break;
						}
					}
				});
				// The listener is set before this check, so setChecked fires it and sets the price
				// text and rggs at once. eggornot true checks the eggOpt_t button, false the
				// eggOpt_f button.
				if (Eggopt) {
					eggless.setChecked(true);
				} else {
					egg.setChecked(true);
				}
				myLayout.setVisibility(View.VISIBLE);
			} else {
				// Non-cake products hide the options and flavour views, show the plain price and
				// send "None" as the egg choice.
				myLayout.setVisibility(View.GONE);
				heddinprice.setVisibility(View.GONE);
				String strNew = String.valueOf(Integer.parseInt(price));
				newprice.setText("Rate\nRs." + strNew + ".00");
				heddinprice.setText(strNew);
				Pro_Select_Flavour.setVisibility(View.GONE);
				Pro_Select_Flavour.setText(selected);
				rggs = "None";
			}
			sku.setText(Pro_Sku);
			earliest_date.setText(EDate);
			Glide.with(Depplinkfacebookapp.this).load(img).into(PImg);
			mProgressDialog.dismiss();
			// The description is expanded half a second after the page is filled.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ShowMore();
				}
			}, 500);


		}
	}

	/**
	 * Reads the cities this product ships to and appends each shipping_city to citylist; it has no
	 * onPostExecute.
	 */
	private class loadcity extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			String url = WebAPI.BaseUrl + "getShippingcity.php?product_id=" +URLEncoder.encode(MyPid);
			JSONObject json = x.JsonGet(url);
			try {
				jcitylist = json.getJSONArray("DATA");
				for (int i = 0; i < jcitylist.length(); i++) {
					String cname = jcitylist.getJSONObject(i).getString("shipping_city");
					citylist.add(cname);

				}
			} catch (JSONException e) {
			}
			return null;
		}
	}

	/**
	 * Sends every Cart field to addTocart.php, then reads the promotional popup's image, pid and
	 * sid; onPostExecute acts on the cart result.
	 */
	private class AddToCart extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		String res, msg;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Each value is URL-encoded as UTF-8; an UnsupportedEncodingException or
				// JSONException leaves res and msg unset.
				JSONObject json = x.JsonGet(
						WebAPI.BaseUrl + "addTocart.php?" + "customerId=" + URLEncoder.encode(CartUid, "UTF-8")
								+ "&email=" + URLEncoder.encode(CartUEmail, "UTF-8")
								+ "&productId=" + URLEncoder.encode(CartPid, "UTF-8")
								+ "&selectflv=" + URLEncoder.encode(CartFlavoer, "UTF-8")
								+ "&eggornot=" + URLEncoder.encode(CartEggorNot, "UTF-8")
								+ "&shippingCity=" + URLEncoder.encode(CartCity, "UTF-8")
								+ "&shippingOption=" + URLEncoder.encode(CartOption, "UTF-8")
								+ "&deliveryDate=" + URLEncoder.encode(CartDate, "UTF-8")
								+ "&shippingOptionId=" + URLEncoder.encode(CartOptionId, "UTF-8")
								+ "&qty=" + URLEncoder.encode(CartQun, "UTF-8")
								+ "&price=" + URLEncoder.encode(CartPrice, "UTF-8")
								+ "&deliveryTime=" + URLEncoder.encode(CartTime, "UTF-8") + "&optionalProduct=" + URLEncoder.encode(CartOptionalProduct, "UTF-8")
								+ "&optionalProductPrice=" + URLEncoder.encode(CartOptionalProductPrice, "UTF-8")
								+ "&CartErDate=" + URLEncoder.encode(CartErDate, "UTF-8")
				);
				mlistnew = json.getJSONArray("DATA");
				JSONObject jonews = mlistnew.getJSONObject(0);
				res = jonews.getString("result");
				msg = jonews.getString("msg");
			} catch (JSONException | UnsupportedEncodingException e) {
			}
			JSONObject json2 = x.JsonGet(
					WebAPI.BaseUrl + "popup.php");
			try {
				popup = json2.getJSONArray("DATA");
				JSONObject jsonObject = popup.getJSONObject(0);
				popumimgid = jsonObject.getString("image");
				// The popup's pid replaces the activity's pid field, which Add To Cart reads as
				// CartPid.
				pid = jsonObject.getString("pid");
				setid = jsonObject.getString("sid");
			}catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// "success" opens the cart and closes this page. "fail" shows the popup image with the
			// server's msg as a toast, where "Got it" with sid "1" opens SubCategory with mid "6".
			// Any other result shows the delivery date notice.
			if (res.equalsIgnoreCase("success")) {
				Intent intent = new Intent(getApplicationContext(), Cart.class);
				mProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
				startActivity(intent);
				finish();
			} else if (res.equalsIgnoreCase("fail")) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
						Depplinkfacebookapp.this);
				LayoutInflater li = LayoutInflater.from(Depplinkfacebookapp.this);
				View dialogView = li.inflate(R.layout.popupdialog, null);
				builder.setView(dialogView);
				dialog_imageview= (ImageView) dialogView.findViewById(R.id.dialog_imageview);
				Glide.with(Depplinkfacebookapp.this).load(popumimgid).into(dialog_imageview);
				builder.setPositiveButton("Got it",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (setid.equalsIgnoreCase("1")) {
									Intent productDescription = new Intent(getApplicationContext(),
											SubCategory.class);
									productDescription.putExtra("mid", "6");
									startActivity(productDescription);
								}else if (setid.equalsIgnoreCase("2")) {
									dialog.dismiss();
									isCancelled();
								}
							}
						});

				builder.setNegativeButton("Skip",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								isCancelled();
							}
						});
				builder.show();
				builder.setCancelable(false);
				mProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_LONG).show();

            } else {
				connectionDetector.showAlertDialog(Depplinkfacebookapp.this,null,
						"Delivery Date Should Be Greater Than or Equal to Earliest Delivery Date",null);
				mProgressDialog.dismiss();
			}
		}
	}

	/**
	 * Loads the shipping options for this product and pincode, then opens CallDilog; loadcityname
	 * starts it after a successful lookup.
	 */
	public class getShippingOption extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		@Override
		protected void onPreExecute() {
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url = WebAPI.BaseUrl + "getshippingoptionzip.php?product_id=" + URLEncoder.encode(MyPid) + "&zipcode=" +
					URLEncoder.encode(Pro_Select_zip.getText().toString());
			JSONObject json = x.JsonGet(url);
			// Cleared first so options from an earlier pincode are not shown with the new ones.
			arrayAdapter.clear();
			try {
				options = json.getJSONArray("DATA");
				for (int i = 0; i < options.length(); i++) {
					JSONObject c = options.getJSONObject(i);
					citys = c.getString("shipping_option");
					arrayAdapter.add(citys);
				}
			} catch (JSONException e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			mProgressDialog.dismiss();
			CallDilog();
		}
	}

	/**
	 * Lists optional add-on products in a two-column grid; either button then goes to login or
	 * adds to the cart, depending on sts.
	 */
	private class OptionalProducts extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			JSONObject json = x.JsonGet(WebAPI.BaseUrl + "getoptionalProduct.php");
			try {
				JSONArray array = json.getJSONArray("DATA");
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					JSONObject jo = array.getJSONObject(i);
					map.put("name", jo.getString("product_name"));
					map.put("price", jo.getString("price"));
					map.put("pid", jo.getString("product_id"));
					// The image URL is stored under the key "flag".
					map.put("flag", jo.getString("image"));
					list.add(map);
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			mProgressDialog.dismiss();
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Depplinkfacebookapp.this, 3);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("Optional Products");
			GridView gridView = new GridView(Depplinkfacebookapp.this);
			gridView.setNumColumns(2);
			final OptionalProductListAdapter1 adapter = new OptionalProductListAdapter1(Depplinkfacebookapp.this, result);
			builder.setView(gridView);
			gridView.setAdapter(adapter);
			builder.setPositiveButton("Continue",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Continue takes the add-on name and price from the adapter; "No
							// Thanks" sends "None" with an empty price. Status 0 opens login with
							// request code 1; status 1 starts the AddToCart task.
							String optionalName = String.valueOf(adapter.getname());
							CartOptionalProduct = optionalName;
							CartOptionalProductPrice = adapter.gerprice();
							if (sts == 0) {
								Intent intent = new Intent(getApplicationContext(), Login_page.class);
								startActivityForResult(intent, 1);
							} else if (sts == 1) {
								new AddToCart().execute();
							}
						}
					});
			builder.setNegativeButton("No Thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.i("Dialog", "Negative button pressed");
							if (sts == 0) {
								Intent intent = new Intent(getApplicationContext(), Login_page.class);
								startActivityForResult(intent, 1);
							} else if (sts == 1) {
								CartOptionalProduct = "None";
								CartOptionalProductPrice = "";
								new AddToCart().execute();
							}
						}
					});
			Dialog d = builder.show();
			int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
			View divider = d.findViewById(dividerId);
			divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
			TextView tv = (TextView) d.findViewById(d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
			tv.setTextColor(getResources().getColor(R.color.titledivider));
		}
	}

	/**
	 * Asks share.php for the product's path, then opens a share chooser with the product name as
	 * subject and the shop address plus that path as text.
	 */
	public class SharePro extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);
		JSONObject json;
		String Resp;

		@Override
		protected void onPreExecute() {
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			json = x.JsonGet(
					WebAPI.BaseUrl + "share.php?product_id=" + URLEncoder.encode(MyPid));
			try {
				JSONArray array = json.getJSONArray("DATA");
				JSONObject jo = array.getJSONObject(0);
				Resp = jo.getString("url");
			} catch (JSONException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			// Add data to the intent, the receiving app will decide
			// what to do with it.
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, name + "\n");
			shareIntent.putExtra(Intent.EXTRA_TEXT,  "http://www.shop.example/" +Resp);
			startActivity(Intent.createChooser(shareIntent, "Share link!"));
		}
	}

	/**
	 * Adds MyPid to the wishlist of the customer id from userDetails. "success" shows "Added to
	 * wishlist"; any other result shows "Error adding product".
	 */
	public class Add_WishList extends AsyncTask<Void, Void, Void> {
		JSONObject json;
		String Resp;
		ProgressDialog mProgressDialog = new ProgressDialog(Depplinkfacebookapp.this);

		@Override
		protected void onPreExecute() {
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			json = x.JsonGet(
					WebAPI.BaseUrl + "wishlistAdd.php?customerId=" + URLEncoder.encode(userDetails.getid())+"&product_id="+URLEncoder.encode(MyPid));

			try {
				JSONArray array = json.getJSONArray("DATA");
				JSONObject jo = array.getJSONObject(0);
				Resp = jo.getString("result");
			} catch (JSONException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void res) {
			mProgressDialog.dismiss();
			if (Resp.equalsIgnoreCase("success")) {

				Toast.makeText(getApplicationContext(), "Added to wishlist", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "Error adding product", Toast.LENGTH_LONG).show();
			}

		}
	}
}
