/*
 * Shows one sub-category's products as a paged grid loaded from a web service, along with a cart
 * badge, an overflow menu, a call button and a rating-then-feedback dialog chain. onCreate works
 * out the listing URL from intent extras, and SubCatDATAmethod loads the first page with Volley.
 * Scroll events then call SubCatDATALoadmethod to append further pages in steps of 50. Parsed rows
 * go into two shared lists, arraylist of maps and productsList of Topsellingpro1, but every
 * ListViewAdapter built here draws only productsList. The fields current_page, loadingMore and
 * srcc coordinate paging between the scroll listener and the response handlers. The Sort and
 * Filter buttons open a panel through toggleList, and CallSort and CallFilter are public entry
 * points that reload with a new server sort key or a filter URL.
 */
package com.solrolix;

import Utility.MyVolley;
import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;

import fourmob.poppyview.PoppyViewHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCat_Products extends Activity implements OnClickListener {
	/**
	 * Orders products by price, lowest first, by parsing getprice() as an int. For example, prices
	 * "250" and "499" give 250 - 499 = -249, so the 250 item comes first. A price that is not a
	 * plain integer string, such as "250.50", makes Integer.parseInt throw NumberFormatException
	 * partway through the sort.
	 */
	public static Comparator<Topsellingpro1> StringAscComparator = new Comparator<Topsellingpro1>() {

		public int compare(Topsellingpro1 m1, Topsellingpro1 m2) {

			int cmp = Integer.parseInt(m1.getprice())-Integer.parseInt(m2.getprice());

			return cmp;

		}
	};

	/**
	 * Same as StringAscComparator with the operands swapped, so the highest price comes first. It
	 * has the same plain-integer requirement on every price string.
	 */
	public static Comparator<Topsellingpro1> StringDesComparator = new Comparator<Topsellingpro1>() {

		public int compare(Topsellingpro1 m1, Topsellingpro1 m2) {

			int cmp = Integer.parseInt(m2.getprice())-Integer.parseInt(m1.getprice());

			return cmp;

		}
	};
	
	/**
	 * Orders by the bestseller string in descending String.compareTo order, so "Yes" sorts before
	 * "No" because 'Y' comes after 'N'. The comparison is case-sensitive, and a null bestseller on
	 * the second argument throws NullPointerException.
	 */
	public static Comparator<Topsellingpro1> NAME = new Comparator<Topsellingpro1>() {

		public int compare(Topsellingpro1 m1, Topsellingpro1 m2) {

			int cmp = m2.bestseller.compareTo(m1.bestseller);
			

			return cmp;

		}
	};

	GridViewWithHeaderAndFooter productGrid;
	ListViewAdapter adapter;
	 RatingBar ratingBar;
	 private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
	ImageView cart, search, home, menu, Sub_cat_Product_Back,callUs;
	 TextView cancle, apply,feedbacktext,cancle1,apply1,emailtext,home_cartitem,namechip,Sort,Filter,cancleaws,applyaws;
	 android.app.Fragment currentFragment;
	String test, image, name, price, id, des, IsGift, reps, namecat, category_id,
			UrlMain, SubCatId, mid,srtingno,ssss;
	 ConnectionDetector connectionDetector;
	 AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
	 CheckBox problem,improvement;
	Button send_cancle,send_apply;
	ProgressDialog mProgressDialog;
	ExpandableListView expListView;
	HashMap<String, List<String>> listDataChild;
	ArrayList<String> listDataHeader;
	Jp jsonFetcher = new Jp();
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	 UserDetails userDetails;
	ViewGroup header;
	String fontPath = "fonts/Shadow Boxing.ttf";
	Boolean isInternetPresent = false;
	final Context activityContext = this;
	  /**
	   * Set to "yes" or "no" by the feedback checkboxes in senddata and sent as query values by
	   * feedbackclass. Both are reset to "no" on cancel and after a successful send.
	   */
	  String pro = "no";
	   String impo = "no";
	   /**
	    * The list that every adapter created in this class actually draws. A full reload clears it
	    * and each page load appends to it, so its order is the order shown in the grid.
	    */
	   List<Topsellingpro1> productsList = new ArrayList<Topsellingpro1>();
	   /**
	    * Set to "1" while scrolling may fetch more pages. It becomes "2" once a page load returns
	    * no success or fails to parse, after which onScroll only hides the footer.
	    */
	   String srcc="1";
	   /**
	    * True while a page request is in flight, so onScroll does not start a second request for
	    * the same offset.
	    */
	   boolean loadingMore=false;
	   /**
	    * Serves both as the start offset sent to the server and as the row count the scroll
	    * listener and loaders compare against. It starts at 50, grows by 50 per extra page, and
	    * CallSort resets it to 50.
	    */
	   int current_page=50;
	   /**
	    * Server sort key appended as the sort parameter. CallSort replaces it with "popularity",
	    * "LowToHigh", "HighToLow" or "bestseller".
	    */
	   String Sortdata="popularity";
	// userdetails
	public SubCat_Products() {
		// Runs in the constructor, before onCreate, so UserDetails receives the activity before
		// the activity has a base context attached. Later code only calls GetStatus, SetStatus and
		// getid on it.
		userDetails = new UserDetails(this);
	}
	
	  int checklanth;
	  private PoppyViewHelper mPoppyViewHelper;
	  View poppyView,loadMoreView;
	  /**
	   * Re-runs checkValidation on every text change so the feedback dialog's send button follows
	   * whether the feedback text is empty. It is attached only in senddata, after the views that
	   * checkValidation reads have been looked up.
	   */
	  TextWatcher mWatcher = new TextWatcher() {

	    /**
	     * Unused
	     */
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	    }

	    /**
	     * @see TextWatcher#onTextChanged(CharSequence, int, int, int)
	     */
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	        int count) {
	      checkValidation();
	    }

	    /**
	     * Unused
	     */
	    @Override
	    public void afterTextChanged(Editable s) {
	    }
	  };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_cat__products);
		long maxMemory = Runtime.getRuntime().maxMemory();
		// InitVar must run before the listeners are attached below, because Filter and Sort are
		// looked up inside the poppy bar that InitVar creates; without it those calls would hit
		// null fields.
		InitVar();
		// Relaxes the main-thread StrictMode policy so disk or network access on the UI thread is
		// not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Intent browserIntent = getIntent();
		UrlMain = browserIntent.getStringExtra("UrlMain");
		category_id = browserIntent.getStringExtra("subid");
		mid = browserIntent.getStringExtra("mid");
		// Gift mode defaults to "y". When the caller supplies UrlMain it stays "y", so
		// SubCatDATAmethod hides the Filter button for those listings.
		IsGift = "y";
		// Drawers and tiles pass no UrlMain, only the sub-category as mid and gift "y"/"n"
		if (UrlMain == null) {
			IsGift = "y".equals(browserIntent.getStringExtra("gift")) ? "y" : "n";
			// Example: mid "12" with gift "n" gives Baseurlnew +
			// "product/getproductbysubcat?subcategory_id=12". The query string matters because
			// every loader appends "&start=" and "&sort=" to UrlMain, so a UrlMain passed by a
			// caller also needs one.
			UrlMain = WebAPI.Baseurlnew + (IsGift.equals("y") ? "product/getgiftproductbysubcat" : "product/getproductbysubcat") + "?subcategory_id=" + mid;
		}
		// checking internet connection
		connectionDetector = new ConnectionDetector(
				SubCat_Products.this);
		isInternetPresent = connectionDetector
				.isConnectingToInternet();
		// Only the first page is requested here. The request is asynchronous, so the click
		// listeners below are in place before its response is handled.
		if (isInternetPresent) {
			SubCatDATAmethod();
		} else {
			connectionDetector.showAlertDialog(
					SubCat_Products.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
		
		menu.setOnClickListener(this);
		cart.setOnClickListener(this); 
		search.setOnClickListener(this);
		home.setOnClickListener(this);
		Filter.setOnClickListener(this);
		Sort.setOnClickListener(this);
		callUs.setOnClickListener(this);
		Sub_cat_Product_Back.setOnClickListener(this);
	     // Stores "1" under the default preference key "SelectSort" each time the activity is
	     // created, overwriting whatever value was there before.
	     SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
	     editor.putString("SelectSort", "1");
	     editor.commit();
	}

	public void InitVar() {

		callUs = (ImageView)findViewById(R.id.Sub_cat_CallUs);
		Sub_cat_Product_Back = (ImageView)findViewById(R.id.Sub_cat_Product_Back);
		namechip = (TextView)findViewById(R.id.SubCatProductNameLbl);
		home_cartitem = (TextView) findViewById(R.id.Sub_cat_product_cartitem);
		home_cartitem.setVisibility(View.GONE);
		home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
		menu = (ImageView) findViewById(R.id.Sub_cat_Product_menu);
		cart = (ImageView) findViewById(R.id.Sub_cat_Product_cart);
		search = (ImageView) findViewById(R.id.Sub_cat_Product_search);
		productGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView2);
		
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The load-more footer is added before any adapter is set. It stays visible until a loader
	    // finds fewer rows than current_page, or until onScroll sees srcc set to "2".
	    loadMoreView = inflater.inflate(R.layout.loadmore, null, false);
	    productGrid.addFooterView(loadMoreView);
	    
		// PoppyViewHelper places the lay_popy bar holding Filter and Sort over gridView2 and
		// passes the grid's scroll events to the listener below, which drives paging.
		mPoppyViewHelper = new PoppyViewHelper(this);
		poppyView = mPoppyViewHelper.createPoppyViewOnListView(
				R.id.gridView2, R.layout.lay_popy,new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
					// lastItem is one past the last visible position. Example: with current_page
					// at 50, once lastItem reaches 50, equals totalItemCount and no load is
					// running, current_page becomes 100 and the next page is requested with
					// start=100.
					int lastItem = firstVisibleItem + visibleItemCount;
					if (srcc.equalsIgnoreCase("1")) {
						if (lastItem >= current_page) {
							if (lastItem == totalItemCount) {
								if (loadingMore == false) {
									// current_page is raised before the call so that the URL built
									// in SubCatDATALoadmethod already carries the new offset.
									current_page = current_page + 50;
									SubCatDATALoadmethod();
								}
							}
						}
					} else if (srcc.equalsIgnoreCase("2")) {
						loadMoreView.setVisibility(View.GONE);
					}
				}
		});
		// The bar stays hidden until a successful load makes it visible.
		poppyView.setVisibility(View.GONE);
		Filter = (TextView)poppyView.findViewById(R.id.button1);
		Sort = (TextView)poppyView.findViewById(R.id.button2);
	}

	@Override
	public void onClick(View v) {
		// A tap on home matches this branch and does nothing.
		if (v == home) {

		} else if (v == menu) {
			// Status 1 marks a logged-in user, who gets the popup2 menu with Logout and My
			// Account. Everyone else gets the popup menu with Login / Sign Up.
			if (userDetails.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(SubCat_Products.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup2, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Items are matched by their displayed title text, so renaming a title in
						// the menu resources silently stops its case from matching.
						switch (item.getTitle().toString()) {
						case "Logout":
							// Logout deletes the stored user from the local db, sets the status to
							// 0 and opens SplashScreen. This activity is not finished, so it stays
							// in the back stack.
							Intent i1 = new Intent(getApplicationContext(),
									SplashScreen.class);
							db db_user = new db(
									SubCat_Products.this);
							db_user.open();
							db_user.deleteUser();
							db_user.close();
							userDetails.SetStatus(0);
							startActivity(i1);

							break;
						case "Loving Us?":
							rating();
							break;
						case "FAQ":
							Intent i5 = new Intent(getApplicationContext(),MenuPage.class);
							String UrlJs = WebAPI.BaseUrl + "getpages.php?pageId=51";
							i5.putExtra("url", UrlJs);
							startActivity(i5);
							break;
						case "Track Order":
							Intent i3 = new Intent(getApplicationContext(),
									TrackOrder.class);
							startActivity(i3);
							break;
						case "Invite Friends":
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.setType("text/plain");
							sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Hey , have you tried PetalBakes app yet ? I think you'd like it.");
							sendIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(sendIntent,"Share link!"));
							break;
						case "Disclaimer":
							Intent in6 = new Intent(getApplicationContext(),
									MenuPage.class);
							String Urldis = WebAPI.BaseUrl + "getDisclaimer.php";
							in6.putExtra("url", Urldis);
							startActivity(in6);
							break;
						case "About Us":
							Intent i = new Intent(getApplicationContext(),
									aboutus.class);
							startActivity(i);
							break;
						case "Contact Us":
							Intent i2 = new Intent(getApplicationContext(),
									ContactUs.class);
							startActivity(i2);
							break;
						case "Customized Order":
							Intent in1 = new Intent(getApplicationContext(),
									MenuPage.class);
							String Urlco = WebAPI.Baseurlnew + getResources().getString(R.string.customizedord);
							in1.putExtra("url", Urlco);
							startActivity(in1);
							break;
						case "Corporate Gifts":
							Intent in2 = new Intent(getApplicationContext(),
									Corporatepage.class);
							startActivity(in2);
							break;
						case "Payment Options":
							Intent in3 = new Intent(getApplicationContext(),
									MenuPage.class);
							String Urlst = WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion);
							in3.putExtra("url", Urlst);
							startActivity(in3);
							break;
						case "Extra Delivery Charge":
							Intent in4 = new Intent(getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(in4);
							break;
						case "Policies":
							Intent in5 = new Intent(getApplicationContext(),
									PoliciesPage.class);
							startActivity(in5);
							break;
						case "My Account":
							Intent in = new Intent(getApplicationContext(), MyAccount.class);
							startActivity(in);
							break;
						}
						return true;
					}
				});
				popup.show(); // showing popup menu
			} else {

				// not login
				PopupMenu popup = new PopupMenu(SubCat_Products.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup, popup.getMenu());
				// The same title-based switch as the logged-in menu, minus Logout and My Account
				// and plus Login / Sign Up.
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getTitle().toString()) {
						case "Login / Sign Up":
							Intent i5 = new Intent(getApplicationContext(),
									Login_page.class);
							startActivity(i5);
							break;
						case "Loving Us?":
							rating();
							break;
						case "FAQ":
							Intent i55 = new Intent(getApplicationContext(),
									MenuPage.class);
							String UrlJs = WebAPI.BaseUrl
									+ "getpages.php?pageId=51";
							i55.putExtra("url", UrlJs);
							startActivity(i55);
							break;
						case "Track Order":
							Intent i3 = new Intent(getApplicationContext(),
									TrackOrder.class);
							startActivity(i3);
							break;
						case "Invite Friends":
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.setType("text/plain");
							sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Hey , have you tried PetalBakes app yet ? I think you'd like it.");
							sendIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(sendIntent,"Share link!"));
							break;
						case "Disclaimer":
							Intent in6 = new Intent(getApplicationContext(),MenuPage.class);
							String Urldis = WebAPI.BaseUrl + "getDisclaimer.php";
							in6.putExtra("url", Urldis);
							startActivity(in6);
							break;
						case "About Us":
							Intent i = new Intent(getApplicationContext(),
									aboutus.class);
							startActivity(i);
							break;
						case "Contact Us":
							Intent i2 = new Intent(getApplicationContext(),
									ContactUs.class);
							startActivity(i2);
							break;
						case "Customized Order":
							Intent in1 = new Intent(getApplicationContext(),
									MenuPage.class);
							String Urlco = WebAPI.Baseurlnew
									+ getResources().getString(
											R.string.customizedord);
							in1.putExtra("url", Urlco);
							startActivity(in1);
							break;
						case "Corporate Gifts":
							Intent in2 = new Intent(getApplicationContext(),
									Corporatepage.class);
							startActivity(in2);
							break;
						case "Payment Options":
							Intent in3 = new Intent(getApplicationContext(),
									MenuPage.class);
							String Urlst = WebAPI.Baseurlnew
									+ getResources().getString(
											R.string.paymentotion);
							in3.putExtra("url", Urlst);
							startActivity(in3);
							break;
						case "Extra Delivery Charge":
							Intent in4 = new Intent(getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(in4);
							break;
						case "Policies":
							Intent in5 = new Intent(getApplicationContext(),
									PoliciesPage.class);
							startActivity(in5);
							break;
						}
						return true;
					}
				});
				popup.show(); // showing popup menu
			}

		} else if (v == cart) {
			// The cart needs a logged-in user. Anyone else is sent to Login_page instead.
			if (userDetails.GetStatus() == 1) {
				Intent ifors = new Intent(getApplicationContext(), Cart.class);
				startActivity(ifors);
			} else {
				Intent ifors = new Intent(getApplicationContext(),
						Login_page.class);
				startActivity(ifors);
			}

		} else if (v == search) {
			Intent ifors = new Intent(getApplicationContext(), Search.class);
			startActivity(ifors);

		} else if (v == header) {
			Intent ifors = new Intent(getApplicationContext(), Home.class);
			startActivity(ifors);
			this.finish();
		}else if(v ==Filter){
			// Filter and Sort share toggleList's single "list_fragment" tag. Pressing either one
			// while a panel is open closes that panel instead of opening the other.
			toggleList(FilterPro.class.getName());
		}else if(v ==Sort){
			toggleList(SortFrag.class.getName());
		}else if(v ==Sub_cat_Product_Back){
			finish();
		}
		else if(v ==callUs){
			// Below API 23, CALL_PHONE is granted at install time, so the call starts directly.
			// From API 23 on, checkcall handles the runtime permission first.
			if (Build.VERSION.SDK_INT < 23) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+910000000000"));
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}

				}
				startActivity(callIntent);
		        
			} else {
				checkcall();
			}
		}
	}
	
	 /**
	  * If CALL_PHONE is not yet granted, this requests it with code 123 and returns, and the call
	  * then happens in onRequestPermissionsResult. If it is already granted, the ACTION_CALL
	  * intent starts immediately.
	  */
	 public void checkcall() {
			int permissionCheck = ContextCompat.checkSelfPermission(SubCat_Products.this,Manifest.permission.CALL_PHONE);
			// Ask Again
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(SubCat_Products.this,new String[] { Manifest.permission.CALL_PHONE },MY_PERMISSIONS_REQUEST_ACCESS_CALL);
			} else {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+910000000000"));
				if (ActivityCompat.checkSelfPermission(SubCat_Products.this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(callIntent);
			}
		}
	 /**
	  * Reacts only to request code 123. A grant starts the call, while a denial or an empty result
	  * array from a cancelled request shows a long toast.
	  */
	 @Override
		public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
			switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:+910000000000"));
					if (ActivityCompat.checkSelfPermission(
							SubCat_Products.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					startActivity(callIntent);
				} else {
					// Denied
					Toast.makeText(getApplicationContext(),
							"Permission denied , some functions might not work properly",
							Toast.LENGTH_LONG).show();
				}
			}
			}
		}
	 
	 
	/**
	 * Loads the first page for the current sort and replaces the grid's contents. Example: UrlMain
	 * "...getproductbysubcat?subcategory_id=12" with the default fields requests
	 * "...subcategory_id=12&start=50&sort=popularity".
	 */
	public void SubCatDATAmethod() {
		String url = UrlMain + "&start=" + current_page + "&sort=" + Sortdata;
		   // This dialog is local and is dismissed by both listeners here. The field
		   // mProgressDialog, which the load-more error listener dismisses, is a separate dialog.
		   final ProgressDialog mProgressDialog = new ProgressDialog(SubCat_Products.this);
	       mProgressDialog.setMessage("Loading...");
	       mProgressDialog.setIndeterminate(false);
	       mProgressDialog.setCancelable(false);
	       mProgressDialog.show();
	       StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
	               new Response.Listener<String>() {
	                   @Override
	                   public void onResponse(String response) {
	                	   // A fresh first page turns scroll paging back on, even after an earlier
	                	   // page load set srcc to "2".
	                	   srcc="1";
	                       mProgressDialog.dismiss();
	                       
	                       try {
	                    	   // Both lists are cleared before parsing starts. If parsing then
	                    	   // fails partway, they keep only the rows read so far, and the old
	                    	   // adapter still points at productsList.
	                    	   if (arraylist.size() > 0) {
	       						arraylist.clear();
	       						productsList.clear();
	       					} else if (arraylist != null) {
	       						arraylist.clear();
	       						productsList.clear();
	       					}
	                           JSONObject obj = new JSONObject(response);
	                           JSONArray userArray = obj.getJSONArray("DATA");
	                           // The status is read only from the first element, but every element
	                           // is parsed as a product row. A key missing from any row throws
	                           // JSONException and ends in the catch below with a snackbar.
	                           reps = userArray.getJSONObject(0).getString("result");
	                         	if (reps.equalsIgnoreCase("success")) {
	                         	  
	                         	namecat = userArray.getJSONObject(0).getString(
	                 					"subcategory_name");
	                 			SubCatId = userArray.getJSONObject(0).getString(
	                 					"subcategory_id");
	                 			// Retrieve JSON Objects
	                 			for (int i = 0; i < userArray.length(); i++) {
	                 				HashMap<String, String> map = new HashMap<String, String>();
	                 				Topsellingpro1 p = new Topsellingpro1();
	                 				JSONObject e = userArray.getJSONObject(i);
	                 				map.put("name", e.getString("product_name"));
	                 				p.setname(e.getString("product_name"));
	                 				map.put("price", e.getString("price"));
	                 				p.setprice(e.getString("price"));
	                 				map.put("flag", e.getString("image"));
	                 				p.setflag(e.getString("image"));
	                 				map.put("pid", e.getString("product_id"));
	                 				p.setpid(e.getString("product_id"));
	                 				map.put("sid", e.getString("subcategory_id"));
	                 				p.setsid(e.getString("subcategory_id"));
	                 				map.put("others", e.getString("others"));
	                 				p.setothers(e.getString("others"));
	                 				map.put("isgift", e.getString("isgift"));
	                 				p.setisgift(e.getString("isgift"));
	                 				map.put("bestseller", e.getString("bestseller"));
	                 				p.setbestseller(e.getString("bestseller"));
	                 				map.put("offer", e.getString("offer"));
	                 				p.setoffer(e.getString("offer"));
	                 				productsList.add(p);
	                 				arraylist.add(map);
	                 			}
	                 			
	                 			int currentPosition = productGrid
	                 					.getFirstVisiblePosition();
		    					// A new adapter is bound on each reload. arraylist is passed in
		    					// but not kept, so the grid shows productsList.
		    					adapter = new ListViewAdapter(SubCat_Products.this,
										arraylist, productsList);
							   productGrid.setAdapter(adapter);
							   productGrid.setVisibility(View.VISIBLE);
							   loadingMore = false;
							   adapter.notifyDataSetChanged();
							   // Moves the grid to position 1 after a reload, so a newly sorted
							   // list does not keep the old scroll offset.
							   productGrid.setSelection(1);
							   
							   poppyView.setVisibility(View.VISIBLE);
							   // Gift listings keep only the Sort button on the bar.
							   if (IsGift.equalsIgnoreCase("y")) {
								   Filter.setVisibility(View.GONE);
							   }
								namechip.setText(namecat);
								TrackUserData tr = new TrackUserData(SubCat_Products.this);
								tr.trackUser(namecat);
	                			
	                 		} else {
	                 			Snackbar.make(productGrid, "Sorry, no products available", Snackbar.LENGTH_LONG).show();
	                 		}
	                 		// Fewer rows than current_page means there is no further page. For
	                 		// example, 30 rows against a current_page of 50 hides the footer.
	                 		if (arraylist.size() < current_page) {
							loadMoreView.setVisibility(View.GONE);
						}
	                         
	                       } catch (Exception e) {
	                           e.printStackTrace();
	                           
	                           Snackbar.make(productGrid, "Sorry, no products available.", Snackbar.LENGTH_LONG).show();
	                       }
	                       
	                       
	                   }
	               }, new Response.ErrorListener() {
	           @Override
	           public void onErrorResponse(VolleyError error) {
	               // handle errors
	               mProgressDialog.dismiss();
	               
	               MyVolley.showVolleyError(error,"TAG" , SubCat_Products.this);
	           }
	       });

	       // Adding the string request to the queue
	       stringRequest
					.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
	       // The retry policy set above gives a 30 s timeout and one retry with a backoff
	       // multiplier of 1.0. The request goes into the app-wide queue
	       // MyApplication.mRequestQue.
	       MyApplication.mRequestQue.add(stringRequest);

		
	}
	
	/**
	 * Fetches the page at the current offset and appends its rows to both lists without clearing
	 * them, so the grid grows page by page.
	 */
	public void SubCatDATALoadmethod() {
		String url = UrlMain + "&start=" + current_page + "&sort=" + Sortdata;
		// Set before sending so that further scroll callbacks during the request do not queue the
		// same offset again.
		loadingMore = true;
	       StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
	               new Response.Listener<String>() {
	                   @Override
	                   public void onResponse(String response) {
	                	   // Cleared as soon as any response arrives, before parsing. A failed
	                	   // parse still stops paging, because the catch sets srcc to "2".
	                	   loadingMore = false;
	                       
	                       try {
	                           JSONObject obj = new JSONObject(response);
	                           JSONArray userArray = obj.getJSONArray("DATA");
	                           reps = userArray.getJSONObject(0).getString("result");
	                         	// A non-success page sets srcc to "2", which ends scroll paging
	                         	// until a full reload resets it.
	                         	if (reps.equalsIgnoreCase("success")) {
	                         	  
	                         	namecat = userArray.getJSONObject(0).getString(
	                 					"subcategory_name");
	                 			SubCatId = userArray.getJSONObject(0).getString(
	                 					"subcategory_id");
	                 			// Retrieve JSON Objects
	                 			for (int i = 0; i < userArray.length(); i++) {
	                 				HashMap<String, String> map = new HashMap<String, String>();
	                 				Topsellingpro1 p = new Topsellingpro1();
	                 				JSONObject e = userArray.getJSONObject(i);
	                 				map.put("name", e.getString("product_name"));
	                 				p.setname(e.getString("product_name"));
	                 				map.put("price", e.getString("price"));
	                 				p.setprice(e.getString("price"));
	                 				map.put("flag", e.getString("image"));
	                 				p.setflag(e.getString("image"));
	                 				map.put("pid", e.getString("product_id"));
	                 				p.setpid(e.getString("product_id"));
	                 				map.put("sid", e.getString("subcategory_id"));
	                 				p.setsid(e.getString("subcategory_id"));
	                 				map.put("others", e.getString("others"));
	                 				p.setothers(e.getString("others"));
	                 				map.put("isgift", e.getString("isgift"));
	                 				p.setisgift(e.getString("isgift"));
	                 				map.put("bestseller", e.getString("bestseller"));
	                 				p.setbestseller(e.getString("bestseller"));
	                 				map.put("offer", e.getString("offer"));
	                 				p.setoffer(e.getString("offer"));
	                 				productsList.add(p);
	                 				arraylist.add(map);
	                 			}
	                 			// Rebinding a new adapter resets the scroll position, so the grid
	                 			// is moved back to the first visible position plus 4 to keep the
	                 			// reader near where they were.
	                 			int position = productGrid.getFirstVisiblePosition();
		    					loadingMore = false;
		    					adapter = new ListViewAdapter(SubCat_Products.this,
										arraylist, productsList);
		    					productGrid.setAdapter(adapter);
		    					productGrid.setSelection(position + 4);
		    					adapter.notifyDataSetChanged();
	                			
	                 		} else {
	                 			srcc="2";
	                 		}
	                 		 if (arraylist.size() < current_page) {
							loadMoreView.setVisibility(View.GONE);
						}
	                         
	                       } catch (Exception e) {
	                    	   srcc="2";
	                           e.printStackTrace();
	                       }
	                       
	                       
	                   }
	               }, new Response.ErrorListener() {
	           @Override
	           public void onErrorResponse(VolleyError error) {
	               // handle errors
	               if (mProgressDialog != null) {
	                   // This dismisses the field mProgressDialog, not the local dialog of
	                   // SubCatDATAmethod. loadingMore stays true after an error, so scrolling
	                   // starts no further page loads.
	                   mProgressDialog.dismiss();
	               }
	               
	               MyVolley.showVolleyError(error,"TAG" , SubCat_Products.this);
	           }
	       });
	    // Adding the string request to the queue
	       stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
	       MyApplication.mRequestQue.add(stringRequest);
	}

	@Override
	protected void onResume() {
		// Connectivity is checked again on every resume, and when it is present the cart badge is
		// refreshed by the cartitem task. super.onResume runs after this work.
		connectionDetector = new ConnectionDetector(SubCat_Products.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			new cartitem().execute();
		} else {
			connectionDetector.showAlertDialog(SubCat_Products.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}
		super.onResume();
	}

	/**
	 * Returns mid, the sub-category extra from the launching intent, not SubCatId parsed from the
	 * responses.
	 */
	public String getSubCatId() {
		return mid;
	}

	/**
	 * Loads every product for mid from getproductbySubCate.php in a single call, with no paging.
	 * The blocking Jp fetcher runs on the AsyncTask background thread.
	 */
	private class getProductBySubcat extends
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		String namecat;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(SubCat_Products.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Void... params) {

			ArrayList<HashMap<String, String>> subcatdata = new ArrayList<HashMap<String, String>>();

			JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl
					+ "getproductbySubCate.php?subcategory_id="
					+ URLEncoder.encode(mid));
			// Locate the array name in JSON

			try {
				// A JSONException, including the one an empty DATA array causes at
				// getJSONObject(0), is logged, and the rows collected so far are returned.
				JSONArray jarray = json.getJSONArray("DATA");
				namecat = jarray.getJSONObject(0).getString("subcategory_name");
				SubCatId = jarray.getJSONObject(0).getString("subcategory_id");

				for (int i = 0; i < jarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					JSONObject e = jarray.getJSONObject(i);
					map.put("name", e.getString("product_name"));
					map.put("price", e.getString("price"));
					map.put("flag", e.getString("image"));
					map.put("pid", e.getString("product_id"));
					map.put("sid", e.getString("subcategory_id"));

					subcatdata.add(map);
				}

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return subcatdata;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

			// An empty result hides the grid and shows a toast. The progress dialog is dismissed
			// separately in each branch, so both branches need their own dismiss.
			if (result.isEmpty()) {
				mProgressDialog.dismiss();
				productGrid.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"Sorry, no products to display ", Toast.LENGTH_LONG)
						.show();
			}

			else {

				adapter = new ListViewAdapter(SubCat_Products.this, result,productsList);
				productGrid.setAdapter(adapter);
				productGrid.setVisibility(View.VISIBLE);
				// IsGift is "n" only when a caller without UrlMain did not pass gift "y", so only
				// then does this path show the bar with Filter.
				if(IsGift.equalsIgnoreCase("y")){
					poppyView.setVisibility(View.VISIBLE);
					Filter.setVisibility(View.GONE);
					}else if (IsGift.equalsIgnoreCase("n")){
						poppyView.setVisibility(View.VISIBLE);
					}
				
				namechip.setText(namecat);
				TrackUserData tr = new TrackUserData(SubCat_Products.this);
				tr.trackUser(namecat);

				mProgressDialog.dismiss();
			}
		}
	}

	/**
	 * A mutable holder for one product row, with every value kept as the raw string from the JSON.
	 * The adapter reads name, price, flag as the image URL, bestseller, offer, isgift, pid and
	 * others from it.
	 */
	public class Topsellingpro1 {
		String name, price, flag, product_name, pid, sid, others, isgift,bestseller,offer;

		public String getisgift() {
			return isgift;
		}

		public void setisgift(String isgift) {
			this.isgift = isgift;
		}

		public String getothers() {
			return others;
		}

		public void setothers(String others) {
			this.others = others;
		}

		public String getsid() {
			return sid;
		}

		public void setsid(String sid) {
			this.sid = sid;
		}

		public String getpid() {
			return pid;
		}

		public void setpid(String pid) {
			this.pid = pid;
		}

		public String getflag() {
			return flag;
		}

		public void setflag(String flag) {
			this.flag = flag;
		}

		public String getprice() {
			return price;
		}

		public void setprice(String price) {
			this.price = price;
		}

		public String getproduct_name() {
			return product_name;
		}

		public void setproduct_name(String product_name) {
			this.product_name = product_name;
		}

		public String getname() {
			return name;
		}

		public void setname(String name) {
			this.name = name;
		}
		
		public String getbestseller() {
			return bestseller;
		}

		public void setbestseller(String bestseller) {
			this.bestseller = bestseller;
		}
		
		public String getoffer() {
			return offer;
		}

		public void setoffer(String offer) {
			this.offer = offer;
		}

	}

	/**
	 * Renders productsList entries as grid cells and starts the matching detail screen when a cell
	 * is tapped.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context context;

		LayoutInflater inflater;
		private List<Topsellingpro1> productsList;

		/**
		 * Only countryList is stored; arraylist2 is accepted and dropped. Every caller in this
		 * class passes the activity's productsList, so sorting that list in place and calling
		 * notifyDataSetChanged redraws the grid.
		 */
		public ListViewAdapter(Context context,ArrayList<HashMap<String, String>> arraylist2,List<Topsellingpro1> countryList) {
			this.context = context;
			this.productsList = countryList;
		}

		/**
		 * Replaces the list reference the adapter reads. After filter1 calls this, the grid shows
		 * the filtered copy rather than productsList.
		 */
		public void updateList(List<Topsellingpro1> list) {
			productsList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return productsList.size();
		}

		/**
		 * getItem returns null and getItemId returns 0, so taps are handled by the per-row
		 * listener set in getView rather than through item lookups.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and convertView is not reused.
			View itemView = inflater.inflate(R.layout.sub_cat_pro_listiteam,parent, false);

			final Topsellingpro1 p = productsList.get(position);

			TextView nametxt = (TextView) itemView.findViewById(R.id.textView1);
			TextView pricetxt = (TextView) itemView.findViewById(R.id.textView2);
			pricetxt.setTypeface(null, Typeface.BOLD);
			ImageView icontxt = (ImageView) itemView.findViewById(R.id.icon);
			LinearLayout catall = (LinearLayout) itemView
					.findViewById(R.id.layall);
			LinearLayout bestseller = (LinearLayout) itemView
					.findViewById(R.id.bestlayout);
			LinearLayout offer = (LinearLayout) itemView
					.findViewById(R.id.offerlay);
			TextView offertxt = (TextView) itemView
					.findViewById(R.id.txtdiscountper);
			
			nametxt.setText(p.getname());
			// The price string is shown as-is between a prefix and suffix. For example, "450" is
			// displayed as "Rs. 450.00".
			pricetxt.setText("Rs. " + p.getprice() + ".00");
			
			// The badge shows only when bestseller equals "Yes" ignoring case. A null bestseller
			// throws NullPointerException here; getData2 sets it to an empty string.
			if(p.getbestseller().equalsIgnoreCase("Yes")){
				bestseller.setVisibility(View.VISIBLE);
			}
			else{
				bestseller.setVisibility(View.GONE);
			}
			// A null or empty offer hides the offer strip. Any other value is rendered as HTML in
			// the discount text.
			if(TextUtils.isEmpty(p.getoffer())){
				offer.setVisibility(View.GONE);
			}else{
				offertxt.setText(Html.fromHtml(p.getoffer()));
				offer.setVisibility(View.VISIBLE);
			}
			// Glide caches all image variants on disk, skips the memory cache, and uses the
			// launcher icon both as the placeholder and as the error image.
			Glide.with(context).load(p.getflag()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).into(icontxt);
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences.Editor prefsEditor = PreferenceManager
							.getDefaultSharedPreferences(SubCat_Products.this)
							.edit();
					// Both preference keys get the same "others" value, and they are committed
					// before the detail screen starts.
					prefsEditor.putString("optproid", p.getothers());
					prefsEditor.putString("isphotocakes", p.getothers());
					prefsEditor.commit();
					
					// isgift "yes" opens the gift detail screen with chk true, and "no" opens
					// Product_des with "others" as the diclimer extra. Any other value does
					// nothing when the cell is tapped.
					if (p.getisgift().equalsIgnoreCase("yes")) {
						Intent in = new Intent(context,Pro_Des_Gift_And_ExtraDel.class);
						in.putExtra("PID", p.getpid());
						in.putExtra("chk", true);
						context.startActivity(in);
					} else if (p.getisgift().equalsIgnoreCase("no")) {
						Intent in = new Intent(context, Product_des.class);
						in.putExtra("PID", p.getpid());
						in.putExtra("diclimer", p.getothers());
						context.startActivity(in);
					}
				}
			});
			return itemView;
		}

		public void refresh() {
			notifyDataSetChanged();
		}
	}

	/**
	 * Counts cart rows for the logged-in user on a background thread. The count is the length of
	 * DATA when its first element reports success, so three elements give "3". Logged-out users,
	 * failures and JSONException all leave "0".
	 */
	public class cartitem extends AsyncTask<Void, Void, String> {
		String result = "0";
		String CartItmNo = "0";

		@Override
		protected String doInBackground(Void... params) {
			if (userDetails.GetStatus() == 1) {
				JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
				try {
					JSONArray jarray = json.getJSONArray("DATA");
					result = jarray.getJSONObject(0).getString("result");

					if (result.equalsIgnoreCase("success")) {
						CartItmNo = String.valueOf(jarray.length());

					} else {
						CartItmNo = "0";
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else{
		        	CartItmNo = "0";
			}


			return CartItmNo;
		}

		/**
		 * "0" hides the cart badge, and any other count is shown on it.
		 */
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
	 * Opens the star-rating dialog. On apply it routes low ratings to feedback() and high ratings
	 * to aws().
	 */
	public void rating(){
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
		 View mView = layoutInflaterAndroid.inflate(R.layout.ratingdilog, null);
   	   AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activityContext);
         alertDialogBuilderUserInput.setView(mView);
         // create an alert dialog
         alertDialogAndroid = alertDialogBuilderUserInput.create();
         alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
         alertDialogAndroid.show();
         cancle = (TextView) mView.findViewById(R.id.rat_cancle);
	     apply = (TextView) mView.findViewById(R.id.rat_apply);
	     ratingBar = (RatingBar) mView.findViewById(R.id.ratingBarnew);
	     ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The rating float is stored as text, so four stars become "4.0". The apply
				// branches below compare against exactly these strings.
				srtingno =String.valueOf(rating);
			}
		});
	    cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialogAndroid.dismiss();
			}
		});
	    
	    apply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Log.e("srtingno","srtingno"+srtingno);
				 // A null rating shows a toast. "1.0" to "3.0" open feedback and "4.0" or "5.0"
				 // open aws. Any other string, such as "0.0" or "3.5", matches no branch and
				 // leaves the dialog open. srtingno is a field that is not cleared here, so a
				 // value picked in an earlier dialog still counts.
				 if (srtingno == null) {
					Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
				 }else if (srtingno.equalsIgnoreCase("1.0")||//1-3
						srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0")) {
					 feedback();
					 alertDialogAndroid.dismiss();
				  }
				 else if(srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0") ){
					 aws();
					 alertDialogAndroid.dismiss();
				 }
				
			}
		});
	}
	
	//AWESOME DIALOG
	public void aws (){
		// Shows the high-rating dialog. Apply opens this app's store listing and cancel just
		// closes it.
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
    	 View mView = layoutInflaterAndroid.inflate(R.layout.awesomediload, null);
   	   AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activityContext);
         alertDialogBuilderUserInput.setView(mView);
         // create an alert dialog
         alertDialogAndroid3 = alertDialogBuilderUserInput.create();
         alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
         alertDialogAndroid3.show();
		cancleaws = (TextView) mView.findViewById(R.id.aws_cancle);
	    applyaws = (TextView) mView.findViewById(R.id.aws_apply);
	    cancleaws.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialogAndroid3.dismiss();
			}
		});
	    applyaws.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Tries the market: scheme first. If no app handles it, the catch below opens the
				 // web listing for the same package name.
				 Uri uri = Uri.parse("market://details?id="
	                    + getApplicationContext().getPackageName());
	            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	            // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
	            // MULTIPLE_TASK opens it as a separate task.
	            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
	                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
	                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	            try {
	                startActivity(myAppLinkToMarket);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(
	                        Intent.ACTION_VIEW,
	                        Uri.parse("http://play.google.com/store/apps/details?id="
	                                + getApplicationContext().getPackageName())));
	            }
	            alertDialogAndroid3.dismiss();
			}
		});
	    
	}
	
	/**
	 * Shows the low-rating dialog. Apply closes it and opens the detailed feedback form in
	 * senddata.
	 */
	public void feedback(){
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
    	 View mView = layoutInflaterAndroid.inflate(R.layout.feedbackdilog, null);
   	   		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activityContext);
         alertDialogBuilderUserInput.setView(mView);
         // create an alert dialog
         alertDialogAndroid1 = alertDialogBuilderUserInput.create();
         alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
         alertDialogAndroid1.show();
         cancle1 = (TextView) mView.findViewById(R.id.feedback_cancle);
	     apply1 = (TextView) mView.findViewById(R.id.feedback_apply);
	     cancle1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialogAndroid1.dismiss();
			}
		});
	     apply1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					senddata();
	            	alertDialogAndroid1.dismiss();
				}
			});
		
	}
	
	/**
	 * Builds the feedback form with problem and improvement checkboxes, feedback text and an email
	 * field. Send validates the email and starts feedbackclass, which reads these same views.
	 */
	public void senddata(){
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
    	 View mView = layoutInflaterAndroid.inflate(R.layout.senddatadislog, null);
   	   		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activityContext);
         alertDialogBuilderUserInput.setView(mView);
         // create an alert dialog
         alertDialogAndroid2 = alertDialogBuilderUserInput.create();
         alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
         alertDialogAndroid2.show();
         send_cancle = (Button) mView.findViewById(R.id.send_cancle);
	     send_apply = (Button) mView.findViewById(R.id.send_apply);
	     problem = (CheckBox) mView.findViewById(R.id.pro);
	     improvement = (CheckBox) mView.findViewById(R.id.imp);
	     feedbacktext = (TextView) mView.findViewById(R.id.feedbacktext);
	     emailtext = (TextView) mView.findViewById(R.id.emailtext);
	     
	    // Runs once, after the views above are found, so the send button starts disabled while the
	    // feedback text is empty. From then on mWatcher keeps it in step.
	    checkValidation();
	    feedbacktext.addTextChangedListener(mWatcher);
	     emailtext.addTextChangedListener(mWatcher);
	     problem.setOnCheckedChangeListener(new OnCheckedChangeListener()
	       {
	         public void onCheckedChanged(CompoundButton cb, boolean on)
	         {
	          if (on)
	          {
	        	  pro="yes";
	          }
	          else
	          {
	        	  pro="no";
	          }
	         }
	       });
	     
	     improvement.setOnCheckedChangeListener(new OnCheckedChangeListener()
	       {
	         public void onCheckedChanged(CompoundButton cb, boolean on)
	         {
	          if (on)
	          {
	        	  impo="yes";
	          }
	          else
	          {
	        	  impo="no";
	          }
	         }
	       });
	     // Cancel also resets both checkbox flags, so a later form starts from "no", "no".
	     send_cancle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pro="no";
					impo="no";
					alertDialogAndroid2.dismiss();
				}
			});
	     send_apply.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Log.e("proorimpo","proorimpo"+impo +"," + pro);
				        // Validation runs in order: an empty email shows "This field cannot be
				        // empty", an invalid one shows "Invalid Email Id", and only otherwise is
				        // the feedback sent and the dialog closed. Empty feedback text is already
				        // blocked by the disabled button.
				        if (emailtext.getText().toString().length() < 1)
	                    {
	                        emailtext.setError("This field cannot be empty");
	                    }
	                    else if (isValidEmail(emailtext.getText().toString()) == false)
	                    {
	                        emailtext.setError("Invalid Email Id");
	                    }else {
	                    	new feedbackclass().execute();
	                    	alertDialogAndroid2.dismiss();
	                    }

				}
			});
	}
	
	public static final boolean isValidEmail(CharSequence email) {
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

	/**
	 * Reads feedbacktext and send_apply, so it may run only after senddata has assigned them.
	 * Empty text disables send and any text enables it.
	 */
	private void checkValidation() {
	        if (TextUtils.isEmpty(feedbacktext.getText()))
	        	send_apply.setEnabled(false);
	         else
	        	 send_apply.setEnabled(true);

	 }
	/**
	 * Sorts productsList in place and redraws through the adapter that shares the list. It needs a
	 * bound adapter and an integer price on every row.
	 */
	private void AzsortData() {
		Collections.sort(productsList, StringAscComparator);
		adapter.notifyDataSetChanged();

	}

	private void ZasortData() {
		Collections.sort(productsList, StringDesComparator);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Puts "Yes" bestsellers first using the NAME comparator, and needs a non-null bestseller on
	 * every row.
	 */
	private void BestSellerData() {
		Collections.sort(productsList, NAME);
		adapter.notifyDataSetChanged();

	}
	/**
	 * Reloads UrlMain without paging or sort parameters through newly created request queues, then
	 * rebuilds both lists and always hides Filter.
	 */
	public void getData1() {
			mProgressDialog = new ProgressDialog(SubCat_Products.this);
		       mProgressDialog.setMessage("Loading...");
		       mProgressDialog.setIndeterminate(false);
		       mProgressDialog.setCancelable(false);
		       mProgressDialog.show();
			RequestQueue queue = Volley.newRequestQueue(SubCat_Products.this);
			queue.getCache().clear();
			String url = UrlMain;
			// arraylist is swapped for a new list here, and productsList is cleared only when the
			// response arrives.
			arraylist = new ArrayList<HashMap<String, String>>();
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject result) {
					mProgressDialog.dismiss();
					if (arraylist.size() > 0) {
						arraylist.clear();
						productsList.clear();
					} else if (arraylist != null) {
						arraylist.clear();
						productsList.clear();
					}
					try {
						// Rows are read here without the bestseller and offer keys, so those
						// fields stay null on these items.
						JSONArray userArray = result.getJSONArray("DATA");
						reps = userArray.getJSONObject(0).getString("result");
						if (reps.equalsIgnoreCase("success")) {
							namecat = userArray.getJSONObject(0).getString("subcategory_name");
							SubCatId = userArray.getJSONObject(0).getString("subcategory_id");
							// Retrieve JSON Objects
							for (int i = 0; i < userArray.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();
								Topsellingpro1 p = new Topsellingpro1();
								JSONObject e = userArray.getJSONObject(i);
								map.put("name", e.getString("product_name"));
								p.setname(e.getString("product_name"));
								map.put("price", e.getString("price"));
								p.setprice(e.getString("price"));
								map.put("flag", e.getString("image"));
								p.setflag(e.getString("image"));
								map.put("pid", e.getString("product_id"));
								p.setpid(e.getString("product_id"));
								map.put("sid", e.getString("subcategory_id"));
								p.setsid(e.getString("subcategory_id"));
								map.put("others", e.getString("others"));
								p.setothers(e.getString("others"));
								map.put("isgift", e.getString("isgift"));
								p.setisgift(e.getString("isgift"));
								productsList.add(p);
								arraylist.add(map);
							}
							adapter = new ListViewAdapter(SubCat_Products.this,arraylist, productsList);
							productGrid.setAdapter(adapter);
							productGrid.setVisibility(View.VISIBLE);
							poppyView.setVisibility(View.VISIBLE);
							Filter.setVisibility(View.GONE);
							 namechip.setText(namecat);
							 TrackUserData tr = new TrackUserData(SubCat_Products.this);
							 tr.trackUser(namecat);
						} else {
							
							Snackbar.make(productGrid, "Sorry, no products available", Snackbar.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Snackbar.make(productGrid, "Sorry, no products available.", Snackbar.LENGTH_LONG).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			queue.getCache().clear();
			RequestQueue requestQueue = Volley.newRequestQueue(SubCat_Products.this);
			requestQueue.add(jsObjRequest);
	}
	/**
	 * Keeps the products whose lowercased, trimmed bestseller contains the lowercased, trimmed
	 * text. For example, " Yes" becomes "yes" and keeps "Yes" items. Empty text keeps every item,
	 * because every string contains "". A null or empty productsList is passed through unchanged.
	 */
	void filter1(String text) {

		if(productsList==null||productsList.isEmpty())
		{
		adapter.updateList(productsList);
		}
		else{
		List<Topsellingpro1> temp = new ArrayList();
		text = text.toString().toLowerCase().trim();

		for (Topsellingpro1 d : productsList) {
		if (d.getbestseller().toLowerCase().trim().contains(text)) {
			Log.e("cehck00<--", "cehck00<--cehck00<");
			temp.add(d);
		}
		}

		adapter.updateList(temp);
		}

		}
	/**
	 * Fetches getproductbyflowertype.php for mid with fresh queues. Rows go into the new arraylist
	 * with isgift forced to "no", and the name and id come from the first element.
	 */
	public void getData3() {
		mProgressDialog = new ProgressDialog(SubCat_Products.this);
	       mProgressDialog.setMessage("Loading...");
	       mProgressDialog.setIndeterminate(false);
	       mProgressDialog.setCancelable(false);
	       mProgressDialog.show();
		RequestQueue queue = Volley.newRequestQueue(SubCat_Products.this);

		queue.getCache().clear();
		String url = WebAPI.BaseUrl
				+ "getproductbyflowertype.php?subcategory_id="
				+ URLEncoder.encode(mid);
		arraylist = new ArrayList<HashMap<String, String>>();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject result) {
						mProgressDialog.dismiss();
						try {
							JSONArray userArray = result.getJSONArray("DATA");
							namecat = userArray.getJSONObject(0).getString("subcategory_name");
							SubCatId = userArray.getJSONObject(0).getString("subcategory_id");
							// Retrieve JSON Objects
							for (int i = 0; i < userArray.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();
								JSONObject e = userArray.getJSONObject(i);
								map.put("name", e.getString("product_name"));
								map.put("price", e.getString("price"));
								map.put("flag", e.getString("image"));
								map.put("pid", e.getString("product_id"));
								map.put("sid", e.getString("subcategory_id"));
								map.put("others", e.getString("others"));
								map.put("isgift", "no");
								arraylist.add(map);
							}
							adapter = new ListViewAdapter(SubCat_Products.this,
									arraylist, productsList);
							productGrid.setAdapter(adapter);
							productGrid.setVisibility(View.VISIBLE);
							if(IsGift.equalsIgnoreCase("y")){
								poppyView.setVisibility(View.VISIBLE);
								Filter.setVisibility(View.GONE);
								}else if (IsGift.equalsIgnoreCase("n")){
									poppyView.setVisibility(View.VISIBLE);
								}
							 namechip.setText(namecat);
							 TrackUserData tr = new TrackUserData(SubCat_Products.this);
							 tr.trackUser(namecat);

						} catch (JSONException e) {
							Log.e("Error", e.getMessage());
							e.printStackTrace();
							Snackbar.make(productGrid, "Error.", Snackbar.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		queue.getCache().clear();
		RequestQueue requestQueue = Volley.newRequestQueue(SubCat_Products.this);
		requestQueue.add(jsObjRequest);
	}
	/**
	 * Fetches the filter URL that CallFilter stored in ssss. This endpoint names its fields
	 * product_price and product_image instead of price and image.
	 */
	public void getData2() {
		RequestQueue queue = Volley.newRequestQueue(SubCat_Products.this);

		queue.getCache().clear();
		   mProgressDialog = new ProgressDialog(SubCat_Products.this);
	       mProgressDialog.setMessage("Loading...");
	       mProgressDialog.setIndeterminate(false);
	       mProgressDialog.setCancelable(false);
	       mProgressDialog.show();
	       String url=ssss;
		arraylist = new ArrayList<HashMap<String, String>>();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject result) {
						mProgressDialog.dismiss();
						try {
							JSONArray jarray = result.getJSONArray("DATA");
							// An empty DATA array only shows a toast, and productsList is left
							// untouched, so the previous grid stays on screen.
							if (jarray != null && jarray.length() > 0) {

								namecat = jarray.getJSONObject(0).getString(
										"subcategory_name");
								// The adapter draws productsList, so the filtered rows go there too
								productsList.clear();
								for (int i = 0; i < jarray.length(); i++) {
									HashMap<String, String> map = new HashMap<String, String>();
									JSONObject e = jarray.getJSONObject(i);
									Topsellingpro1 p = new Topsellingpro1();
									p.setname(e.getString("product_name"));
									p.setprice(e.getString("product_price"));
									p.setflag(e.getString("product_image"));
									p.setpid(e.getString("product_id"));
									p.setothers(e.getString("others"));
									p.setisgift(e.getString("isgift"));
									// Keeps bestseller non-null, because the adapter and filter1
									// call methods on it.
									p.setbestseller("");
									productsList.add(p);

									map.put("name", e.getString("product_name"));
									map.put("price",
											e.getString("product_price"));
									map.put("flag",
											e.getString("product_image"));
									map.put("pid", e.getString("product_id"));
									map.put("sid",
											e.getString("subcategory_id"));
									map.put("others", e.getString("others"));
									map.put("isgift", e.getString("isgift"));

									arraylist.add(map);
								}

								if (arraylist.isEmpty()) {
									mProgressDialog.dismiss();
									poppyView.setVisibility(View.VISIBLE);
									Toast.makeText(getApplicationContext(),
											"Sorry, no products to display ",
											Toast.LENGTH_LONG).show();
								} else {
								// A new adapter is bound to the refilled productsList. The Filter
								// button and the grid's visibility are not changed here.
								adapter = new ListViewAdapter(SubCat_Products.this,
											arraylist, productsList);
								productGrid.setAdapter(adapter);
								poppyView.setVisibility(View.VISIBLE);
								namechip.setText(namecat);
								
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"Sorry, no products to display ",
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							Log.e("Error", e.getMessage());
							e.printStackTrace();
							Snackbar.make(productGrid, "Sorry, no products to display.", Snackbar.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		queue.getCache().clear();
		RequestQueue requestQueue = Volley.newRequestQueue(SubCat_Products.this);
		requestQueue.add(jsObjRequest);

	}

	/**
	 * Toggles a single panel tagged "list_fragment". If one is present, the back stack is popped
	 * to close it; otherwise the named Fragment class is added to content_frame with slide
	 * animations and pushed onto the back stack so Back also closes it.
	 */
	public void toggleList(String fragmentClassName) {
		currentFragment = this.getFragmentManager().findFragmentByTag(
				"list_fragment");
		if (currentFragment != null) {

			this.getFragmentManager().popBackStack();

		} else {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.animator.slide_up,
					R.animator.slide_down, R.animator.slide_up,
					R.animator.slide_down);
			transaction.add(R.id.content_frame,
					Fragment.instantiate(this, fragmentClassName),
					"list_fragment");
			transaction.addToBackStack(null);
			transaction.commit();

		}
	}

	/**
	 * Maps a short key to a server sort order and reloads from the first page. For example, "asc"
	 * sets "LowToHigh", resets current_page to 50 and calls SubCatDATAmethod, which clears both
	 * lists. Sorting happens on the server, and unknown keys do nothing.
	 */
	public void CallSort(String eventsource) {
		if (eventsource.equalsIgnoreCase("pos")) {
			Sortdata = "popularity";
			current_page=50;
			SubCatDATAmethod();
		} else if (eventsource.equalsIgnoreCase("asc")) {
			Sortdata = "LowToHigh";
			current_page=50;
			SubCatDATAmethod();
		} else if (eventsource.equalsIgnoreCase("desc")) {
			Sortdata = "HighToLow";
			current_page=50;
			SubCatDATAmethod();
		} else if (eventsource.equalsIgnoreCase("best")) {
			Sortdata = "bestseller";
			current_page=50;
			SubCatDATAmethod();
		}
	}

	/**
	 * Both values are form-encoded, so "red roses" becomes "red+roses". The URL is kept in ssss
	 * because getData2 reads it from that field.
	 */
	public void CallFilter(String eventsource) {
		ssss = WebAPI.BaseUrl
				+ "filterproductnew.php?filterby="
				+ URLEncoder.encode(eventsource) + "&subcategory_id="
				+ URLEncoder.encode(mid);
		getData2();
	}
	/**
	 * Fetches the URL passed as params[0] on a background thread. It reads the price and image
	 * keys, hides the bar on an empty result, and hides Filter when rows are present.
	 */
	public class SortProduct extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>> > {
		String namecat;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(SubCat_Products.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
			JSONObject json = jsonFetcher.JsonGet(params[0]);

			try {
				JSONArray jarray = json.getJSONArray("DATA");
				namecat = jarray.getJSONObject(0).getString("subcategory_name");

				for (int i = 0; i < jarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					JSONObject e = jarray.getJSONObject(i);
					map.put("name", e.getString("product_name"));
					map.put("price", e.getString("price"));
					map.put("flag", e.getString("image"));
					map.put("pid", e.getString("product_id"));
					map.put("sid", e.getString("subcategory_id"));
					map.put("others", e.getString("others"));
					map.put("isgift", e.getString("isgift"));

					arraylist.add(map);

				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());

			}
			return arraylist;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

			if (result.isEmpty()) {
				mProgressDialog.dismiss();
				poppyView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"Sorry, no products to display ", Toast.LENGTH_LONG)
						.show();
			} else {
				adapter = new ListViewAdapter(SubCat_Products.this, result,productsList);
				productGrid.setAdapter(adapter);
				poppyView.setVisibility(View.VISIBLE);
				Filter.setVisibility(View.GONE);
				namechip.setText(namecat);
				mProgressDialog.dismiss();
			}
		}
	}
	/**
	 * Like SortProduct but reads the product_price and product_image keys, and it keeps the bar
	 * visible on an empty result so another filter can be chosen.
	 */
	public class FilterProduct extends
	AsyncTask<String, Void, ArrayList<HashMap<String, String>> > {
String namecat;

@Override
protected void onPreExecute() {
	super.onPreExecute();

	mProgressDialog = new ProgressDialog(SubCat_Products.this);
	// Set progressdialog message
	mProgressDialog.setMessage("Loading...");
	mProgressDialog.setIndeterminate(false);
	// Show progressdialog
	mProgressDialog.setCancelable(false);
	mProgressDialog.show();
}

@Override
protected ArrayList<HashMap<String, String>> doInBackground(
		String... params) {
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	JSONObject json = jsonFetcher.JsonGet(params[0]);

	try {
		JSONArray jarray = json.getJSONArray("DATA");
		namecat = jarray.getJSONObject(0).getString("subcategory_name");

		for (int i = 0; i < jarray.length(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			JSONObject e = jarray.getJSONObject(i);
			map.put("name", e.getString("product_name"));
			map.put("price", e.getString("product_price"));
			map.put("flag", e.getString("product_image"));
			map.put("pid", e.getString("product_id"));
			map.put("sid", e.getString("subcategory_id"));

			arraylist.add(map);

		}
	} catch (JSONException e) {
		Log.e("Error", e.getMessage());

	}
	return arraylist;
}

@Override
protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

	if (result.isEmpty()) {
		mProgressDialog.dismiss();
		poppyView.setVisibility(View.VISIBLE);
		Toast.makeText(getApplicationContext(),
				"Sorry, no products to display ", Toast.LENGTH_LONG)
				.show();
	} else {
		adapter = new ListViewAdapter(SubCat_Products.this, result,productsList);
		productGrid.setAdapter(adapter);
		poppyView.setVisibility(View.VISIBLE);
		namechip.setText(namecat);
		mProgressDialog.dismiss();
	}
}
}
	
	//OPTIONS FOR FEED BACK
	 public class feedbackclass extends AsyncTask<Void, Void, String> {
			String Sts ;
			/**
			 * Uses its own dialog and fetcher, so the field mProgressDialog is not replaced while
			 * feedback is being sent.
			 */
			ProgressDialog mProgressDialog = new ProgressDialog(SubCat_Products.this);
			Jp jsonFetcher = new Jp();

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Set progressdialog message
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				// Show progressdialog
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				
				// All four values are form-encoded into a single GET request. The text and email
				// are read from the dialog views on the background thread.
				JSONObject json1 = jsonFetcher.JsonGet(WebAPI.Baseurlnew
						+ "login/feedback?Issue_Problem="+URLEncoder.encode(pro)+"&Enhancements_Improvements="+URLEncoder.encode(impo)+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString()));
				try {
					JSONArray jarray = json1.getJSONArray("DATA");
					Sts = jarray.getJSONObject(0).getString("result");

				} catch (JSONException e) {
					Log.e("Error", e.getMessage());
				}

				return Sts;
			}

			protected void onPostExecute(String result) {

				mProgressDialog.dismiss();
				// Only "success" resets the flags and shows the thanks toast. Any other result
				// just closes the progress dialog.
				if (result.equalsIgnoreCase("success")) {
					pro="no";
					impo="no";
					Toast.makeText(getApplicationContext(), "Thank you for your feedback.",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	//FOR LISTVIEW DATA LOAD
	 public class SubCatDATALoad extends AsyncTask<Void, Void, String> {
			/**
			 * AsyncTask counterpart of SubCatDATALoadmethod. It builds the URL from current_page
			 * and Sortdata when doInBackground runs and appends rows without clearing the lists.
			 */
			String resp;
			
			protected void onPreExecute() {
				loadingMore = true;
			}

			@Override
			protected String doInBackground(Void... params) {
				String url = UrlMain + "&start=" + current_page + "&sort=" + Sortdata;
				JSONObject json = jsonFetcher.JsonGet(url);
				// The fetched JSON is turned back into a string and parsed again in onPostExecute.
				resp = json.toString();
				return resp;
			}
			protected void onPostExecute(String result) {
					loadingMore = false;
					try {
						JSONObject obj = new JSONObject(result);
						JSONArray userArray = obj.getJSONArray("DATA");

							reps = userArray.getJSONObject(0).getString("result");
						
						if (reps.equalsIgnoreCase("success")) {
							
							namecat = userArray.getJSONObject(0).getString(
									"subcategory_name");
							SubCatId = userArray.getJSONObject(0).getString(
									"subcategory_id");
							// Retrieve JSON Objects
							for (int i = 0; i < userArray.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();
								Topsellingpro1 p = new Topsellingpro1();
								JSONObject e = userArray.getJSONObject(i);
								map.put("name", e.getString("product_name"));
								p.setname(e.getString("product_name"));
								map.put("price", e.getString("price"));
								p.setprice(e.getString("price"));
								map.put("flag", e.getString("image"));
								p.setflag(e.getString("image"));
								map.put("pid", e.getString("product_id"));
								p.setpid(e.getString("product_id"));
								map.put("sid", e.getString("subcategory_id"));
								p.setsid(e.getString("subcategory_id"));
								map.put("others", e.getString("others"));
								p.setothers(e.getString("others"));
								map.put("isgift", e.getString("isgift"));
								p.setisgift(e.getString("isgift"));
								map.put("bestseller", e.getString("bestseller"));
								p.setbestseller(e.getString("bestseller"));
								map.put("offer", e.getString("offer"));
								p.setoffer(e.getString("offer"));
								productsList.add(p);
								arraylist.add(map);
							}
							int position = productGrid.getFirstVisiblePosition();
							loadingMore = false;
							adapter = new ListViewAdapter(SubCat_Products.this,
									arraylist, productsList);
					    productGrid.setAdapter(adapter);
					    productGrid.setSelection(position + 4);
					    adapter.notifyDataSetChanged();
						} else {
							srcc="2";
						}
						 if (arraylist.size() < current_page) {
								loadMoreView.setVisibility(View.GONE);
							}
						
					} catch (Exception e) {
						srcc="2";
						e.printStackTrace();
					}
			}
		}
	
	//FOR LISTVIEW DATA LOAD
	 public class SubCatDATA extends AsyncTask<Void, Void, String> {
		 	/**
		 	 * AsyncTask counterpart of SubCatDATAmethod. It shows the footer before fetching and,
		 	 * unlike that method, hides Filter whatever IsGift holds.
		 	 */
		 	ProgressDialog mProgressDialog = new ProgressDialog(SubCat_Products.this);
			String resp;
			protected void onPreExecute() {
				loadingMore = true;
				// Set progressdialog message
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				// Show progressdialog
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				loadMoreView.setVisibility(View.VISIBLE);
			}

			@Override
			protected String doInBackground(Void... params) {
				String url = UrlMain + "&start=" + current_page + "&sort=" + Sortdata;
				Log.e("url-->", "Log Email-->" + url);
				JSONObject json = jsonFetcher.JsonGet(url);
				resp = json.toString();
				return resp;
			}
			protected void onPostExecute(String result) {
					   srcc="1";
					   mProgressDialog.dismiss();
						try {
							
	                           
	                           // Both lists are cleared before parsing, just as in
	                           // SubCatDATAmethod, so this replaces the grid rather than adding to
	                           // it.
	                           if (arraylist.size() > 0) {
	         						arraylist.clear();
	         						productsList.clear();
	         					} else if (arraylist != null) {
	         						arraylist.clear();
	         						productsList.clear();
	         					}
	                           JSONObject obj = new JSONObject(result);
	                           JSONArray userArray = obj.getJSONArray("DATA");
	                           reps = userArray.getJSONObject(0).getString("result");
						if (reps.equalsIgnoreCase("success")) {
							
							namecat = userArray.getJSONObject(0).getString(
									"subcategory_name");
							SubCatId = userArray.getJSONObject(0).getString(
									"subcategory_id");
							// Retrieve JSON Objects
							for (int i = 0; i < userArray.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();
								Topsellingpro1 p = new Topsellingpro1();
								JSONObject e = userArray.getJSONObject(i);
								map.put("name", e.getString("product_name"));
								p.setname(e.getString("product_name"));
								map.put("price", e.getString("price"));
								p.setprice(e.getString("price"));
								map.put("flag", e.getString("image"));
								p.setflag(e.getString("image"));
								map.put("pid", e.getString("product_id"));
								p.setpid(e.getString("product_id"));
								map.put("sid", e.getString("subcategory_id"));
								p.setsid(e.getString("subcategory_id"));
								map.put("others", e.getString("others"));
								p.setothers(e.getString("others"));
								map.put("isgift", e.getString("isgift"));
								p.setisgift(e.getString("isgift"));
								map.put("bestseller", e.getString("bestseller"));
								p.setbestseller(e.getString("bestseller"));
								map.put("offer", e.getString("offer"));
								p.setoffer(e.getString("offer"));
								productsList.add(p);
								arraylist.add(map);
							}
							int currentPosition = productGrid.getFirstVisiblePosition();
							adapter = new ListViewAdapter(SubCat_Products.this,
										arraylist, productsList);
							productGrid.setAdapter(adapter);
							productGrid.setVisibility(View.VISIBLE);
							loadingMore = false;
							adapter.notifyDataSetChanged();
							productGrid.setSelection(1);
							
							poppyView.setVisibility(View.VISIBLE);
							Filter.setVisibility(View.GONE);
							namechip.setText(namecat);
							TrackUserData tr = new TrackUserData(SubCat_Products.this);
							tr.trackUser(namecat);
			                			
			                 		} else {
			                 			Snackbar.make(productGrid, "Sorry, no products available", Snackbar.LENGTH_LONG).show();
			                 			}
			                 		if (arraylist.size() < current_page) {
							loadMoreView.setVisibility(View.GONE);
						}
						} catch (Exception e) {
	                           e.printStackTrace();
	                           
	                           Snackbar.make(productGrid, "Sorry, no products available.", Snackbar.LENGTH_LONG).show();
	                       }


				}
			}
}
