/*
 * Shows one placed order. It fetches the order by the id passed in the launching intent, fills a
 * list header and footer with shipping, billing, message, total and status text, and lists each
 * product line through an inner adapter. A background task refreshes the cart badge on every
 * resume. The shared toolbar opens a navigation drawer, a popup menu that depends on login state,
 * the cart, search, and a phone call that goes through the runtime permission flow on newer
 * platform versions. The "Loving Us?" menu item starts a chain of dialogs: a star rating leads
 * either to a store page or to a feedback form, with the user's choices kept in activity fields
 * from one dialog to the next.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleOrder extends Activity implements View.OnClickListener {
	/**
	 * Used only by the cartitem task, which passes the cart URL to x.JsonGet.
	 */
	Jp x = new Jp();
	/**
	 * Supplies the user id for both requests and the login status that decides the menu, the cart
	 * target and the badge query.
	 */
	UserDetails userDetails = new UserDetails(this);
	ListViewAdapter adapter;
	/**
	 * Most of these hold values copied from the first entry of the order response in oderdata;
	 * Myid comes from the "id" intent extra and identifies the order to load.
	 */
	String BILLING_EMAIL,DELIVERY_FNAME,DELIVERY_LNAME,DELIVERY_ADDRESS,DELIVERY_CITY,DELIVERY_STATE,DELIVERY_COUNTRY,DELIVERY_ZIP,DELIVERY_TEL,BILLING_FNAME,BILLING_LNAME,BILLING_ADDRESS,BILLING_CITY,BILLING_STATE,BILLING_COUNTRY,BILLING_ZIP,BILLING_TEL,BILLING_total,CartCityy,CartTimee,CartDatee,CartPricee,CartOptionn,CartOptionIdd,OrderId,CartQunn,Myid,edtsts;
	ArrayList<HashMap<String, String>> arraylist;
	String CartOptionalProductt,CartOptionalProductPricee;
	/**
	 * Display strings built in oderdata; ShippingAdd and BillingAdd join the street line with
	 * city, state, country and zip.
	 */
	String ShippingName,BillingName,ShippingAdd,BillingAdd,discount,shippingNoAlt,shippingNo, BillingNo, GSTNO,giftMsg,total,grandtotal,SplInst;
	/**
	 * srtingno holds the last rating as text, for example "4.0"; finalamt and the other order
	 * fields come from the response.
	 */
	String pidd,srtingno,moc,spom,finalamt,BillingNoAlt;
	String paymethod;
	/**
	 * Request code passed to requestPermissions in checkcall and matched again in
	 * onRequestPermissionsResult, so both places must use this same value.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
	List<String> FreshFlowerslist=new ArrayList<String>();
	List<String> Cakeslist=new ArrayList<String>();
	List<String> Occasionlist=new ArrayList<String>();
	List<String> GiftItemslist=new ArrayList<String>();
	List<String> Comboslist=new ArrayList<String>();
	List<String> CityItemslist=new ArrayList<String>();
	String fontPath = "fonts/Shadow Boxing.ttf";
	MyDrawerData DATA=new MyDrawerData();
	Boolean isInternetPresent=false;
	ConnectionDetector connectionDetector;
	/**
	 * A second UserDetails instance, read only for the billing email in onCreate.
	 */
	UserDetails userInfo=new UserDetails(this);
	/**
	 * Kept as a field so the anonymous listeners and the dialog methods can inflate layouts and
	 * build dialogs with the activity as context.
	 */
	final Context context = this;
	/**
	 * Each dialog method stores its dialog in its own field so that the button listeners created
	 * in that method can dismiss it later.
	 */
	AlertDialog    alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3 ;
	ImageView Pro_Des_Back, menu, cart, home,search,callUs,OrderInfo_logo;
	List<String> passID;
	ListView list_order;
	DrawerLayout mDrawerLayout;
	ExpandableListView expListView; 
	ArrayList<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	TextView home_cartitem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before InitViews, because every findViewById call there needs
		// the inflated layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_order);
		InitViews();
		// The order id must be present in the intent, because oderdata URL-encodes it and shows it
		// as the order number.
		Myid=getIntent().getStringExtra("id");
		BILLING_EMAIL=userInfo.getMailId();
		Pro_Des_Back.setOnClickListener(this);
		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		home.setOnClickListener(this);
		callUs.setOnClickListener(this);
		connectionDetector = new ConnectionDetector(this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		// Without a connection the order is never requested, so the list stays empty and only the
		// alert is shown.
		if (isInternetPresent) {
			oderdata();
			TrackUserData userData=new TrackUserData(this);
			// Records a visit to this screen under the name "SingleOrder".
			userData.trackUser("SingleOrder");
		} else {
			connectionDetector.showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
	}

	/**
	 * Looks up the toolbar icons, the drawer, the drawer's expandable list and the order list, and
	 * hides the cart badge until the cartitem task reports a non-zero count.
	 */
	private void InitViews() {
		callUs=(ImageView)findViewById(R.id.SingleOrder_CallUs);
		home_cartitem=(TextView)findViewById(R.id.OrderInfo_cartitem);
		home_cartitem.setVisibility(View.GONE);
		StrictMode.ThreadPolicy po=new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
		StrictMode.setThreadPolicy(po);// allows network calls on the main thread
		/**home button on the xml*/
		home = (ImageView) findViewById(R.id.OrderInfo_home);
		menu=(ImageView)findViewById(R.id.OrderInfo_menu);
		cart=(ImageView)findViewById(R.id.OrderInfo_cart);
		passID = new ArrayList<String>();
		 
		Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);
		search=(ImageView)findViewById(R.id.OrderInfo_search); 
		mDrawerLayout = (DrawerLayout) findViewById(R.id.OrderInfo_drawer_layout);
		expListView = (ExpandableListView) findViewById(R.id.OrderInfo_lvExp);
		list_order=(ListView)findViewById(R.id.Single_order);
	}

	/**
	 * Details_Head and Details_Foot are inflated once per oderdata response and added to the order
	 * list as header and footer.
	 */
	ViewGroup header,Details_Head,Details_Foot;
	/**
	 * Recipient, sender, gift message and status text read from the first response entry.
	 */
	String mfrom,mto,gm,sts;
	/**
	 * Requests the order with the id and user id in the query string, then builds the whole screen
	 * from the response. A non-cancelable progress dialog blocks input until either listener
	 * dismisses it. It is called only from onCreate, so the header and footer are attached only
	 * once.
	 */
	private void oderdata() {
		RequestQueue MyRequestQueue = Volley.newRequestQueue(this);
		// Clears the new queue's cache before the request is sent.
		MyRequestQueue.getCache().clear();
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		// The request is a POST with a null body, so the order id and user id reach the server
		// only through these URL-encoded query parameters.
		String StatusURL = WebAPI.BaseUrl + "singleOrder2.php?orderId="
				+ URLEncoder.encode(Myid)+"&userid="+URLEncoder.encode(userDetails.getid());
		// A fresh list is created for each call, and the adapter built in the response keeps a
		// reference to this list.
		arraylist = new ArrayList<HashMap<String, String>>();
		JsonObjectRequest MyStringRequest = new JsonObjectRequest(
				Request.Method.POST, StatusURL, null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						mProgressDialog.dismiss();
						try {
							// Order-level values such as addresses, messages, totals and status
							// are taken from element 0 only; the loop below reads the product
							// fields from every element, so each DATA entry is one product line.
							// An empty array throws JSONException here, which is caught below, so
							// nothing is shown.
							JSONArray scoreList = response.getJSONArray("DATA");
							shippingNo=scoreList.getJSONObject(0).getString("shipping_telephone");
							BillingNo=scoreList.getJSONObject(0).getString("billing_telephone");
							
							shippingNoAlt=scoreList.getJSONObject(0).getString("shipping_telephone_Alt"); 
							BillingNoAlt=scoreList.getJSONObject(0).getString("billing_telephone_Alt");
							
							GSTNO=scoreList.getJSONObject(0).getString("gstno");
							DELIVERY_FNAME=scoreList.getJSONObject(0).getString("shipping_name");
							DELIVERY_ADDRESS=scoreList.getJSONObject(0).getString("shipping_address");
							DELIVERY_CITY=scoreList.getJSONObject(0).getString("shipping_city");
							DELIVERY_STATE=scoreList.getJSONObject(0).getString("shipping_state");
							DELIVERY_COUNTRY=scoreList.getJSONObject(0).getString("shipping_country");
							DELIVERY_ZIP=scoreList.getJSONObject(0).getString("shipping_postalcode");
							DELIVERY_TEL=scoreList.getJSONObject(0).getString("shipping_telephone");
							BILLING_FNAME=scoreList.getJSONObject(0).getString("billing_name");
							BILLING_ADDRESS=scoreList.getJSONObject(0).getString("billing_address");
							BILLING_CITY=scoreList.getJSONObject(0).getString("billing_city");
							BILLING_STATE=scoreList.getJSONObject(0).getString("billing_state");
							BILLING_COUNTRY=scoreList.getJSONObject(0).getString("billing_country");
							BILLING_ZIP=scoreList.getJSONObject(0).getString("billing_postalcode");
							BILLING_TEL=scoreList.getJSONObject(0).getString("billing_telephone");
							BILLING_total=scoreList.getJSONObject(0).getString("carttotal");
							ShippingName=DELIVERY_FNAME;
							BillingName=BILLING_FNAME;
							// For example, the billing values "12 Main Rd", "Pune", "MH", "India"
							// and "411001" become "12 Main Rd,\nPune,MH,India,411001".
							BillingAdd=BILLING_ADDRESS+",\n"+BILLING_CITY+","+BILLING_STATE+","+BILLING_COUNTRY+","+BILLING_ZIP;
							ShippingAdd = DELIVERY_ADDRESS+",\n"
									+ DELIVERY_CITY + "," + DELIVERY_STATE
									+ "," + DELIVERY_COUNTRY + "," + DELIVERY_ZIP;
							mto=scoreList.getJSONObject(0).getString("recipient"); 
							mfrom=scoreList.getJSONObject(0).getString("sender");
							gm=scoreList.getJSONObject(0).getString("gift_message");
							moc=scoreList.getJSONObject(0).getString("messageoncake");
							spom=scoreList.getJSONObject(0).getString("special-instruction");
							paymethod=scoreList.getJSONObject(0).getString("payment_method");
							sts=scoreList.getJSONObject(0).getString("status");
							edtsts=scoreList.getJSONObject(0).getString("edtstatus");
							total=scoreList.getJSONObject(0).getString("carttotal");
							finalamt=scoreList.getJSONObject(0).getString("grand_total");
							// Each map uses the keys that ListViewAdapter.getView reads back, so a
							// key renamed here must also be renamed there.
							for (int i = 0; i < scoreList.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();
								JSONObject result = scoreList.getJSONObject(i);
								map.put("name", result.getString("productName"));
							 	map.put("price", result.getString("unit_price"));
								map.put("img", result.getString("image")); 
								map.put("qty", result.getString("qty"));
								map.put("cakeFlavor", result.getString("cakeFlavor"));
								map.put("eggless_or_not", result.getString("eggless_or_not"));
								map.put("shipping_city", result.getString("shippingCity"));
								map.put("shipping_option", result.getString("shippingOption"));
								map.put("delivery_date", result.getString("deliveryDate"));
								map.put("delivery_time", result.getString("deliveryTime"));
								map.put("op_product", result.getString("optional_product"));
								map.put("op_product_price", result.getString("optional_product_price"));
								map.put("sub_total", result.getString("sub_total"));
								arraylist.add(map);
							}
							adapter = new ListViewAdapter(SingleOrder.this,arraylist);
							LayoutInflater inflater = getLayoutInflater();
					        // The header and footer are inflated with list_order as the layout
					        // parent but not attached (false), so their layout params fit the list
					        // while addHeaderView does the attaching.
					        Details_Head = (ViewGroup)inflater.inflate(R.layout.order_info_header,
					          list_order, false);
					        Details_Foot = (ViewGroup)inflater.inflate(R.layout.order_info_foot,
							          list_order, false);
					        // Passing false for isSelectable keeps the header and footer from
					        // reacting to clicks. They are added before setAdapter below, which
					        // ListView on older platform versions requires.
					        list_order.addHeaderView(Details_Head, null, false);
					        list_order.addFooterView(Details_Foot, null, false);
					        
							TextView OrderId = (TextView)Details_Head.findViewById(R.id.MyOrderID);
							TextView Header_ShippingName = (TextView)Details_Head.findViewById(R.id.Header_ShippingName);
							TextView Header_ShippingAdd = (TextView)Details_Head.findViewById(R.id.Header_ShippingAdd);
							TextView Header_ShippingNo = (TextView)Details_Head.findViewById(R.id.Header_ShippingNo);
							TextView Header_ShippingNo_Alt = (TextView)Details_Head.findViewById(R.id.Header_ShippingNo_Alt);
							
							TextView Header_BillingName = (TextView)Details_Head.findViewById(R.id.Header_BillingName);
							TextView Header_BillingAdd = (TextView)Details_Head.findViewById(R.id.Header_BillingAdd);
							TextView Header_BillingNo = (TextView)Details_Head.findViewById(R.id.Header_BillingNo);
							TextView Header_BillingNo_Alt = (TextView)Details_Head.findViewById(R.id.Header_BillingNo_Alt);
							
							TextView Header_Gst = (TextView)Details_Head.findViewById(R.id.Header_Gst);
							TextView Total_amount = (TextView)Details_Foot.findViewById(R.id.Total_amount);
							TextView final_amount = (TextView)Details_Foot.findViewById(R.id.final_amount);
							TextView status = (TextView)Details_Foot.findViewById(R.id.status);
							
							TextView giftmsgheader = (TextView)Details_Head.findViewById(R.id.giftmsgheader);
							TextView giftmsgheaderto = (TextView)Details_Head.findViewById(R.id.giftmsgheaderto);
							TextView giftmsgheaderfrom = (TextView)Details_Head.findViewById(R.id.giftmsgheaderfrom);
							TextView giftmsgheadermonc = (TextView)Details_Head.findViewById(R.id.giftmsgheadermonc);
							TextView giftmsgheaderslp = (TextView)Details_Head.findViewById(R.id.giftmsgheaderslp);
							TextView paymethopay = (TextView)Details_Head.findViewById(R.id.methopay);
							
							giftmsgheaderto.setText("To: "+mto);
							giftmsgheaderfrom.setText("From: "+mfrom);
							// Html.fromHtml renders any markup in the gift message, the cake
							// message and the special instruction, while the To and From lines are
							// shown as plain text.
							giftmsgheader.setText(Html.fromHtml("Gift Message: "+gm));
							giftmsgheadermonc.setText(Html.fromHtml("Message on cake: "+moc));
							giftmsgheaderslp.setText(Html.fromHtml("Special Instruction: "+spom));
							/**Shipping address*/
							Header_ShippingName.setText("Name: "+ShippingName);
							Header_ShippingAdd.setText("Address: "+ShippingAdd);
							Header_ShippingNo.setText("Phone: "+shippingNo);
							// TextUtils.isEmpty is true for both null and "", and in either case
							// the alternate number row is hidden instead of showing an empty
							// label.
							if (TextUtils.isEmpty(shippingNoAlt))
							{
								Header_ShippingNo_Alt.setVisibility(View.GONE);
							}
							else
							{
								Header_ShippingNo_Alt.setVisibility(View.VISIBLE);
								Header_ShippingNo_Alt.setText("Phone (Alternate): "+shippingNoAlt);
							}
							/**Billing Information*/
							Header_BillingName.setText("Name: "+BillingName);
							Header_BillingAdd.setText("Address: "+BillingAdd);
							Header_BillingNo.setText("Phone: "+BillingNo);
							if (TextUtils.isEmpty(BillingNoAlt))
							{
								Header_BillingNo_Alt.setVisibility(View.GONE);
							}
							else
							{
								Header_BillingNo_Alt.setVisibility(View.VISIBLE);
								Header_BillingNo_Alt.setText("Phone (Alternate): "+BillingNoAlt);
							}
							

							/**GST-NO*/
							if (TextUtils.isEmpty(GSTNO))
							{ 
								Header_Gst.setVisibility(View.GONE);
							}
							else
							{
								Header_Gst.setVisibility(View.VISIBLE);
								Header_Gst.setText("GST Number: "+GSTNO);
							}
							// The totals must be whole-number strings for parseInt. For example,
							// "1250" formats as "Rs.1250.00" and "0" as "Rs.0.00".
							NumberFormat formatter = new DecimalFormat("#0.00");
							Total_amount.setText("Rs."+formatter.format(Integer.parseInt(total))+"");
							final_amount.setText("Rs."+formatter.format(Integer.parseInt(finalamt))+"");
							paymethopay.setText(paymethod);
							status.setText("Order Status: "+sts);
							OrderId.setText(Myid);
							list_order.setAdapter(adapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					// On a network or server error only the progress dialog is dismissed, and the
					// list stays empty with no message.
					public void onErrorResponse(VolleyError volleyError) {
						mProgressDialog.dismiss();
					}
				});
		MyRequestQueue.getCache().clear();
		// The request goes to this second queue, not to MyRequestQueue.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(MyStringRequest);
	}

	/** Adapter for the items of the order. */

public class ListViewAdapter extends BaseAdapter {
 
	/**
	 * Shows one product line per map in data, in response order. The ListView adds the header and
	 * footer around these rows itself.
	 */
	LayoutInflater inflater;
	Context context;
	/**
	 * Overwritten with the current row's map on every getView call, so it is valid only during
	 * that call.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	ArrayList<HashMap<String, String>> data;
	public ListViewAdapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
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
		// A new row is inflated on every call and convertView is not reused, so scrolling rebuilds
		// each row from scratch.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.order_items, parent, false);
		resultp = data.get(position);
		
		TextView ProductNamee=(TextView)itemView.findViewById(R.id.ProductNamee);
		TextView ProductPricee = (TextView)itemView.findViewById(R.id.ProductPricee);
		TextView select_flover = (TextView)itemView.findViewById(R.id.select_flover);
		TextView eggless_or_not = (TextView)itemView.findViewById(R.id.eggless_or_not);
		
		TextView Shipping_cityy=(TextView)itemView.findViewById(R.id.Shipping_cityy);
		TextView Shipping_Datee = (TextView)itemView.findViewById(R.id.Shipping_Datee);
		TextView Shipping_Optionn = (TextView)itemView.findViewById(R.id.Shipping_Optionn);
		
		TextView Shipping_Timee = (TextView)itemView.findViewById(R.id.Shipping_Timee);
		TextView Totall = (TextView)itemView.findViewById(R.id.Totall);
		TextView Qunn = (TextView)itemView.findViewById(R.id.Qunn); 
		ImageView ProductImagee = (ImageView)itemView.findViewById(R.id.ProductImagee);
		TextView Option11 = (TextView)itemView.findViewById(R.id.Option11); 
		TextView Option1_pricee = (TextView)itemView.findViewById(R.id.Option1_pricee);
		
		
		ProductNamee.setText(resultp.get("name"));
		Shipping_Timee.setText(resultp.get("delivery_time"));
		Option11.setText(resultp.get("op_product"));
		// The optional product price is shown as sent, after "Rs.", with no number formatting.
		Option1_pricee.setText("Rs."+resultp.get("op_product_price"));
		
		ProductPricee.setText("Rs."+resultp.get("price"));
		select_flover.setText(resultp.get("cakeFlavor"));
		eggless_or_not.setText(resultp.get("eggless_or_not"));
		Shipping_cityy.setText(resultp.get("shipping_city"));
		Shipping_Optionn.setText(resultp.get("shipping_option"));
		Shipping_Datee.setText(resultp.get("delivery_date")); 
		Qunn.setText(resultp.get("qty")); 
		// Unlike the footer totals, sub_total is not parsed. ".00" is appended to the text, so
		// "499" shows as "Rs.499.00".
		Totall.setText("Rs."+resultp.get("sub_total")+".00"); 
		// Glide loads the image from the "img" string asynchronously and tied to the activity's
		// lifecycle, so the row shows first and the picture fills in later.
		Glide.with(SingleOrder.this)
		.load(resultp.get("img"))
		.into(ProductImagee);
			return itemView;
	}
 
 } 

	@Override
	protected void onResume() {
		// Runs on every return to the screen, including right after onCreate, so the cart badge is
		// refreshed each time; with no connection the same alert as in onCreate is shown.
		connectionDetector = new ConnectionDetector(this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			/**cartitem*/
			cartitem getcartitem = new cartitem();
			getcartitem.execute();
			
		} else {
			connectionDetector.showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
		super.onResume();
	}
	
	@Override 
	public void onClick(View view) {
		// Clicks are dispatched by comparing the view's identity with the stored fields, so only
		// views registered in onCreate reach these branches.
		if (view == home) {
			if (mDrawerLayout.isDrawerOpen(expListView)) {
				mDrawerLayout.closeDrawer(expListView);
			} else {
				mDrawerLayout.openDrawer(expListView);
			}
		} else if (view == menu) {
			// A status of 1 means logged in. That case inflates popup2, which has Logout and My
			// Account; otherwise popup is inflated, which has Login / Sign Up.
			if (userDetails.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(this, menu);
				popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {
				    	// Items are matched by their visible title, so each case string must equal
				    	// the title in the menu resource exactly. A title with no case does
				    	// nothing, but the click is still reported as handled.
				    	switch(item.getTitle().toString())
						{
						case "Logout":
							Intent intent1 = new Intent(getApplicationContext(), SplashScreen.class);
							// Calls open, deleteUser and close on a db instance before the status
							// is set to 0, so the splash screen that starts next sees a logged-out
							// user.
							db dbC = new db(SingleOrder.this);
							dbC.open();
							dbC.deleteUser();
							dbC.close();
							userDetails.SetStatus(0);
							startActivity(intent1);
							break;
						case "Disclaimer" :
							Intent intent39=new Intent(getApplicationContext(), MenuPage.class); 
						  	// MenuPage receives the page to show as the "url" extra, and the other
						  	// MenuPage entries differ only in the pageId query value.
						  	intent39.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
						  	startActivity(intent39);
						  	break;	
						case "Payment Options" :
							Intent intent7 = new Intent(getApplicationContext(), MenuPage.class); 
						  	intent7.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
						  	startActivity(intent7);
						  	break;	
						case "My Account" :
					    	Intent intent3 = new Intent(getApplicationContext(),MyAccount.class);
					    	startActivity(intent3);
					    	break;
						case "Corporate Gifts" :
					    	Intent intentz=new Intent(getApplicationContext(), Corporatepage.class);
					    	startActivity(intentz);
					    	break;
						case "Invite Friends" :
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							// FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser's target open as its own
							// task entry; the text is this app's store listing link, built from
							// the package name.
							shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
							shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" +getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(shareIntent, "Share link!"));
					    	break;
						case "FAQ" :
							Intent intent35 = new Intent(getApplicationContext(), MenuPage.class); 
						  	intent35.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
						  	startActivity(intent35);
					    	break;	
						case "Customized Order" :
							Intent intent28 = new Intent(getApplicationContext(), MenuPage.class); 
							intent28.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
						  	startActivity(intent28);
					    	break;	
						case "Policies" :
							Intent intent27 = new Intent(getApplicationContext(), PoliciesPage.class); 
						  	startActivity(intent27);
					    	break;		
						case "Loving Us?" :
							// Opens the rating dialog, the first step of the rating and feedback
							// chain.
							rating();
							break;
						case "Track Order":
					    	Intent intent5 = new Intent(getApplicationContext(),TrackOrder.class);
					    	startActivity(intent5);
					    	break;
						case "About Us" :
							Intent ints = new Intent(getApplicationContext(), aboutus.class);
					    	startActivity(ints);
					    	break;
						case "Extra Delivery Charge" :
							Intent intent291 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class); 
						  	startActivity(intent291);
					    	break;	
						case "Contact Us" :
							Intent intent2 = new Intent(getApplicationContext(), ContactUs.class); 
						  	startActivity(intent2);
					    	break;	
						}
				        return true;
				    }
				});
				popup.show(); 
			} else { 
				PopupMenu popup = new PopupMenu(this, menu);
				popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {
				    	switch(item.getTitle().toString())
						{
						case "Disclaimer" :
							Intent intent39=new Intent(getApplicationContext(), MenuPage.class); 
						  	intent39.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
						  	startActivity(intent39);
						  	break;	
						case "Payment Options" :
							Intent intent7 = new Intent(getApplicationContext(), MenuPage.class); 
						  	intent7.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
						  	startActivity(intent7);
						  	break;	
						case "Login / Sign Up" :
				  	    	Intent in = new Intent(getApplicationContext(), Login_page.class);
							startActivity(in);
							break;
						case "Corporate Gifts" :
					    	Intent intentz=new Intent(getApplicationContext(), Corporatepage.class);
					    	startActivity(intentz);
					    	break;
						case "Invite Friends" :
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
							shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" +getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(shareIntent, "Share link!"));
					    	break;
						case "FAQ" :
							Intent intent35 = new Intent(getApplicationContext(), MenuPage.class); 
						  	intent35.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
						  	startActivity(intent35);
					    	break;	
						case "Customized Order" :
							Intent intent28 = new Intent(getApplicationContext(), MenuPage.class); 
							intent28.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
						  	startActivity(intent28);
					    	break;	
						case "Policies" :
							Intent intent27 = new Intent(getApplicationContext(), PoliciesPage.class); 
						  	startActivity(intent27);
					    	break;		
						case "Loving Us?" :
							rating();
							break;
						case "Track Order":
					    	Intent intent5 = new Intent(getApplicationContext(),TrackOrder.class);
					    	startActivity(intent5);
					    	break;
						case "About Us" :
							Intent ints = new Intent(getApplicationContext(), aboutus.class);
					    	startActivity(ints);
					    	break;
						case "Extra Delivery Charge" :
							Intent intent291 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class); 
						  	startActivity(intent291);
					    	break;	
						case "Contact Us" :
							Intent intent2 = new Intent(getApplicationContext(), ContactUs.class); 
						  	startActivity(intent2);
					    	break;	
						}
				        return true;
				    }
				});
				popup.show();
			}
		} else if (view == cart) {
			// A logged-out user is sent to the login page instead of the cart.
			if (userDetails.GetStatus() == 1) {
				Intent k = new Intent(getApplicationContext(), Cart.class);
				startActivity(k);
			} else {
				Intent k = new Intent(getApplicationContext(), Login_page.class);
				startActivity(k);
			}
		} else if (view == search) {
			Intent s = new Intent(getApplicationContext(), Search.class);
			startActivity(s);
		}
		else if(view ==  Pro_Des_Back)
		{
			finish();
		}
		else if (view == header) {
		 	Intent intent = new Intent(getApplicationContext(), Home.class);
			startActivity(intent);
			finish();
		} else if (view == callUs) {
			 
			// Below API 23 CALL_PHONE is granted at install time, so the call starts directly; on
			// 23 and above checkcall handles the runtime permission.
			if (Build.VERSION.SDK_INT < 23) {
				 
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + "+910000000000"));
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
	 * Starts the phone call if CALL_PHONE is already granted. Otherwise it asks for the
	 * permission, and the call is retried in onRequestPermissionsResult when the user answers.
	 */
	public void checkcall() {

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CALL_PHONE },
					MY_PERMISSIONS_REQUEST_ACCESS_CALL);

		} else {

			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + "+910000000000"));
			// ACTION_CALL throws a SecurityException without CALL_PHONE, so the grant is checked
			// again right before startActivity.
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(callIntent);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {

			// An empty grantResults array means the request was interrupted, and it is treated
			// like a denial, which shows the toast.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + "+910000000000"));
				if (ActivityCompat.checkSelfPermission(this,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(callIntent);
			} else {

				Toast.makeText(getApplicationContext(),
						"Permission denied , some functions might not work properly",
						Toast.LENGTH_LONG).show();

			}
			return;
		}

		}
	}

    RatingBar ratingBar;
    TextView cancle,apply,cancle1,apply1,cancleaws,applyaws;
    /**
     * Shows the star rating dialog. The listener keeps the latest rating in srtingno, and Apply
     * routes by that value: 1 to 3 opens feedback, 4 or 5 opens the store prompt.
     */
    public void rating()
    {
    	LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid = alertDialogBuilder.create();
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	 
		alertDialogAndroid.show();
		cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
		apply = (TextView) promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);    
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {            
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// String.valueOf on a float gives text such as "3.0", which is the form the Apply
				// handler compares against.
				srtingno=String.valueOf(rating);
			}
	    });
		 
		cancle.setOnClickListener(new View.OnClickListener(){
			 @Override
			public void onClick(View arg0) {
				alertDialogAndroid.dismiss();
			}
		}); 
		apply.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.e("srtingno","srtingno"+srtingno);
				// srtingno is a field that is not reset when this dialog opens again, so after a
				// first rating it keeps the last value chosen in this activity.
				if(srtingno==null)
				{
					Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
				}
				else if(srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0"))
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
		}); 
	}
    
    /**
     * Shows the dialog for high ratings. Its Apply button opens this app's store page and Cancel
     * just closes the dialog.
     */
    public void aws()
    {
    	LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.awesomediload, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid3 = alertDialogBuilder.create();
		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	 
		alertDialogAndroid3.show();
		cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
		applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);
		
		cancleaws.setOnClickListener(new View.OnClickListener(){
			 @Override
			public void onClick(View arg0) {
				alertDialogAndroid3.dismiss();
			}
		}); 
		applyaws.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				 
				final Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
				// NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it in a separate task.
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
				    startActivity(marketIntent);
				} catch (ActivityNotFoundException e) {
				    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				}
				alertDialogAndroid3.dismiss();
			}
		}); 
	}

    /**
     * "yes"/"no" flags for the two checkboxes, sent as query values by feedbackclass. They are
     * reset to "no" on cancel and after a successful send.
     */
    String pro="no",impo="no";
	/**
	 * Intermediate dialog for low ratings: Apply opens the feedback form in senddata, and Cancel
	 * ends the chain.
	 */
	public void feedback()
    {
    	LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.feedbackdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid1 = alertDialogBuilder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	 
		alertDialogAndroid1.show();
		cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
		apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);
		 
		cancle1.setOnClickListener(new View.OnClickListener(){
			 @Override
			public void onClick(View arg0) {
				alertDialogAndroid1.dismiss();
			}
		}); 
		apply1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				senddata();
				alertDialogAndroid1.dismiss();
			}
		}); 
	}
	Button send_cancle,send_apply;
	CheckBox problem,improvement;
	TextView feedbacktext,emailtext;
	/**
	 * Shows the feedback form. Send stays disabled until the feedback text is non-empty, and the
	 * email is validated only when Send is pressed, with the error shown on the field.
	 */
	public void senddata()
    {
    	LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid2 = alertDialogBuilder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alertDialogAndroid2.show();
		send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply = (Button) promptsView.findViewById(R.id.send_apply);
		problem = (CheckBox) promptsView.findViewById(R.id.pro);
		improvement = (CheckBox) promptsView.findViewById(R.id.imp);
		feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
		emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
		// Called before the watchers are attached so that Send starts disabled while the feedback
		// box is empty.
		checkValidation();
		// The same watcher is attached to both fields, so editing either one re-evaluates the Send
		// button, though only the feedback text decides its state.
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);
		 
		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					pro="yes";
				}
				else
				{
					pro="no";
				}
			}
		});
		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					impo="yes";
				}
				else
				{
					impo="no";
				}
			}
		});
		send_cancle.setOnClickListener(new View.OnClickListener(){
			 @Override
			public void onClick(View arg0) {
				pro="no";
				impo="no";
				alertDialogAndroid2.dismiss();
			}
		}); 
		send_apply.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.e("proorimpo","proorimpo"+impo+","+pro);
				// The empty check comes first so that a blank email gets "This field cannot be
				// empty" rather than the invalid-format message.
				if (emailtext.getText().toString().length() < 1) {
				    emailtext.setError("This field cannot be empty");
				} 
				else if (!isValidEmail(emailtext.getText().toString())) {
					emailtext.setError("Invalid Email Id");
				} 
				else
				{
						feedbackclass post = new feedbackclass();
						post.execute();
					// The dialog is dismissed right after execute, but the task still reads
					// feedbacktext and emailtext afterwards, so it relies on those view fields
					// keeping their text.
					alertDialogAndroid2.dismiss();
				}
			}
		});
	}
	 
	public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
	/**
	 * Only onTextChanged acts; each keystroke in either field re-runs checkValidation.
	 */
	TextWatcher mWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			checkValidation();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		} 

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Reads the current send dialog's views through fields, so it can only run after senddata has
	 * assigned them.
	 */
	private void checkValidation() {

		 
		if (TextUtils.isEmpty(feedbacktext.getText()))
			send_apply.setEnabled(false);
		else
			send_apply.setEnabled(true);
	}
	
	/**
	 * Character.toChars turns a code point into one char, or into a surrogate pair above U+FFFF.
	 * For example, 0x41 gives "A" and 0x1F600 gives a two-char string.
	 */
	public String getEmojiByUnicode(int unicode) {
		return new String(Character.toChars(unicode));
	}

	/**
	 * Posts the feedback flags and texts as URL-encoded query parameters and shows a thank-you
	 * toast when the server's first DATA entry reports "success".
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(SingleOrder.this);
		Jp x = new Jp();
		/**
		 * Stays null if parsing fails, and onPostExecute then does nothing besides dismissing the
		 * dialog.
		 */
		String Sts;
 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(Void... unused) {
			JSONObject json = x.JsonGet(WebAPI.BaseUrl+"feedback.php?Issue_Problem="+ URLEncoder.encode(pro)
		    		+ "&Enhancements_Improvements="+URLEncoder.encode(impo)+ "&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())
					+ "&email="+URLEncoder.encode(emailtext.getText().toString()));
			try {
				JSONArray empLoginArray = json.getJSONArray("DATA");
				Sts=empLoginArray.getJSONObject(0).getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;

		}

		/**
		 * equalsIgnoreCase is called on the literal, so a null status simply compares unequal; pro
		 * and impo are reset only on success.
		 */
		protected void onPostExecute(String status) {
			mProgressDialog.dismiss();
			if ("success".equalsIgnoreCase(status)) {
				pro="no";
				impo="no";
				Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
			}
			 
		}
	}
	
	/**
	 * Fetches the cart contents for a logged-in user in the background and sets the toolbar badge
	 * to the number of entries.
	 */
	public class cartitem extends AsyncTask<Void, Void, String>
	{
		/**
		 * Stays null if the response cannot be parsed; onPostExecute treats null like zero.
		 */
		String CartItmNo;
		protected String doInBackground(Void... unused) {
			if(userDetails.GetStatus() == 1)
			{
				JSONObject json = x.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem)+userDetails.getid());
		            try {
		                JSONArray schedule_Array = json.getJSONArray("DATA");

		                Log.e("schedule_Array","schedule_Array"+schedule_Array.length());
		                String success = schedule_Array.getJSONObject(0).getString("result");
		                // The count is the length of the DATA array only when its first entry
		                // reports "success". For example, three entries give "3", and any other
		                // result gives "0".
		                if(success.equalsIgnoreCase("success"))
		                {
		                	CartItmNo = String.valueOf(schedule_Array.length());
		                }
		                else
		                {
		                	CartItmNo = "0";
		                }
		            } catch (JSONException e) {
		                e.printStackTrace();
		            }
			}
			else
			{
				// Logged-out users always get "0", so the badge stays hidden without a request.
				CartItmNo = "0";
			}
            return CartItmNo;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Both null and "0" hide the badge, and any other count is shown as text.
			if(result == null || result.equalsIgnoreCase("0"))
			{
				home_cartitem.setVisibility(View.GONE);
			}
			else
			{
				home_cartitem.setText(result);
				home_cartitem.setVisibility(View.VISIBLE);
			}
			 
		}
	
	}
}
