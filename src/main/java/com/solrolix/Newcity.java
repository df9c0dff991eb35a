/*
 * Shows cities grouped under 23 fixed state headings in an expandable list, and opens the product
 * list for a city when it is tapped. onCreate looks up the header views through InitVar and writes
 * a preference. When online, it calls getData2, which builds the header titles, attaches the
 * adapter in setUpDrawer and then requests the city JSON through Volley. The response sorts each
 * row into a per-state list by its category_id and appends its subcategory_id to passID. The
 * adapter reads the same header list and child map objects that the response fills, and the
 * child-click handler turns a group and child position back into a passID index. The header icons
 * open a popup page menu chosen by login status, a permission-checked phone call and the cart,
 * while a rating dialog chains into feedback dialogs and onResume refreshes the cart badge.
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
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jess.ui.TwoWayGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Newcity extends Activity implements OnClickListener
{
	TwoWayGridView MyListView;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;
	JSONArray jsonarray;
	JSONArray bannerlist;
	JSONObject jsonobject;
	Bitmap bitmap;
	Animation animation;
	ViewFlipper Viewf;
	ViewGroup header;
	String NewCatId, NewCatId2;
	String fontPath = "fonts/Shadow Boxing.ttf";
	/**
	 * Built at field initialisation with this activity. Throughout the class GetStatus() == 1
	 * selects the logged-in branch (cart, popup2 menu, cart-count request), and any other value
	 * the guest branch.
	 */
	UserDetails userDetails = new UserDetails(this);

	/**
	 * Shared by the Update and cartitem tasks and MycityDrawerclass; its JsonGet result is read in
	 * their background methods and always unpacked through a "DATA" array.
	 */
	Jp jsonParser = new Jp();

	ImageView menu, callUs, cart, search;

	String ImgUrl;

	DrawerLayout mDrawerLayout;
	CheckBox improvement;


	/**
	 * Created in setUpDrawer over listDataHeader and listDataChild.
	 */
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Holds the 23 state titles in a fixed order. A title's index is the groupPosition tested in
	 * onChildClick and the index used when filling listDataChild, so the order must match the
	 * category_id values "1" to "23" and the order of the per-state lists.
	 */
	ArrayList<String> listDataHeader;
	/**
	 * Maps each header title to that state's city-name list. It starts empty and gets its entries
	 * only after the city response has been parsed.
	 */
	HashMap<String, List<String>> listDataChild;
	/**
	 * Receives one subcategory_id per JSON row, in the order the rows arrive. It is created once
	 * in InitVar, and each load appends to it.
	 */
	List<String> passID;

	/**
	 * One list per state, in the same order as the headers. A row with category_id "1" goes to the
	 * first list, "2" to the second, and so on up to "23". Their sizes are summed in onChildClick
	 * to find an offset into passID.
	 */
	List<String> AndhraPradesh =new ArrayList<String>();
	List<String> Assam =new ArrayList<String>();
	List<String> Bihar =new ArrayList<String>();
	List<String> Chattisgarh =new ArrayList<String>();
	List<String> Delhi =new ArrayList<String>();
	List<String> Goa =new ArrayList<String>();
	List<String> Gujarat =new ArrayList<String>();
	List<String> Hariyana =new ArrayList<String>();
	List<String> HimachalPradesh =new ArrayList<String>();
	List<String> JammuKashmir =new ArrayList<String>();
	List<String> Jharkhand =new ArrayList<String>();
	List<String> Karnataka =new ArrayList<String>();
	List<String> Kerala =new ArrayList<String>();
	List<String> MadhyaPradesh =new ArrayList<String>();
	List<String> Maharashtra =new ArrayList<String>();
	List<String> Orissa =new ArrayList<String>();
	List<String> Pondicherry =new ArrayList<String>();
	List<String> Punjab =new ArrayList<String>();
	List<String> Rajasthan =new ArrayList<String>();
	List<String> Tamilnadu =new ArrayList<String>();
	List<String> UttarPradesh =new ArrayList<String>();
	List<String> Uttaranchal =new ArrayList<String>();
	List<String> WestBengal =new ArrayList<String>();


	ArrayList<String> imagezz = new ArrayList<String>();
	/**
	 * Recomputed in onCreate and again in every onResume through ConnectionDetector.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector connectionDetector;
	TextView home_cartitem;
	ImageView home_logo,Pro_Des_Back;
	/**
	 * Kept so the dialog builders and inflaters in rating, feedback and senddata can use the
	 * activity context from inside anonymous listeners.
	 */
	final Context context = this;
	Button send_apply, send_cancle;
	TextView cancle, apply, apply1, cancle1, feedbacktext;
	CheckBox problem;
	/**
	 * Holds the string "yes" or "no", sent as the Issue_Problem query value by feedbackclass. It
	 * returns to "no" when the send dialog is cancelled or the server reports success.
	 */
	String problemFlag = "no";
	/**
	 * Same "yes"/"no" scheme as problemFlag, driven by the improvement checkbox and sent as
	 * Enhancements_Improvements.
	 */
	String impo = "no";
	/**
	 * One dialog per stage of the rating flow (rating, feedback, send). Each is kept in a field so
	 * the buttons inside it can dismiss it.
	 */
	AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2;
	RatingBar ratingBar;
	/**
	 * Holds the rating as String.valueOf(float), for example "4.0". It is null until the user
	 * first moves the bar, and it is never reset, so a later rating dialog reuses the last value.
	 */
	String srtingno;


	/**
	 * setContentView must run before InitVar because InitVar looks up views by id. InitVar must
	 * run before getData2 because it creates passID, which the response handler appends to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_to_city);
		InitVar();
		share();
		// Replaces this thread's StrictMode policy with one that detects nothing, so disk or
		// network work on the main thread raises no StrictMode penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		connectionDetector = new ConnectionDetector(Newcity.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		// When offline only the alert is shown. The city list is never built and listAdapter stays
		// null, but the header click listeners below are still attached.
		if (isInternetPresent) {

			getData2();


			// Records the "Home" tag through TrackUserData, only on the online path.
			TrackUserData tu = new TrackUserData(Newcity.this);
			tu.trackUser("Home");
		} else {
			connectionDetector.showAlertDialog(Newcity.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}
		// The activity itself is the listener for all five header views; onClick tells them apart
		// by comparing the view reference.
		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		callUs.setOnClickListener(this);
		Pro_Des_Back.setOnClickListener(this);

	}

	/**
	 * Stores "optproid" = "others" in the default shared preferences. commit writes synchronously
	 * before returning, so the value is on disk before the rest of onCreate runs.
	 */
	public void share() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(Newcity.this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("optproid", "others");
		editor.commit();
	}
	/**
	 * Looks up the header icons and hides the cart badge until the cartitem task reports a
	 * non-zero count.
	 */
	public void InitVar()
	{
		callUs = (ImageView) findViewById(R.id.home_CallUs);

		home_cartitem = (TextView) findViewById(R.id.home_cartitem);
		home_cartitem.setVisibility(View.GONE);
		Pro_Des_Back = (ImageView)findViewById(R.id.Pro_Des_Back);
		menu = (ImageView)findViewById(R.id.home_menu);
		passID= new ArrayList<String>();
		cart = (ImageView) findViewById(R.id.home_cart);
		search = (ImageView) findViewById(R.id.home_search);

	}
	/**
	 * Dispatches on view identity, so only the five fields registered in onCreate take any of
	 * these branches.
	 */
	@Override
	public void onClick(View view)
	{
		if (view == cart) {
			// A guest is sent to Login_page for result with request code 1, and onActivityResult
			// opens the cart afterwards if the login reports success.
			if (userDetails.GetStatus() == 1) {
				Intent intent = new Intent(getApplicationContext(), Cart.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getApplicationContext(),
						Login_page.class);
				startActivityForResult(intent, 1);
			}
		} else if (view == search) {
			Intent intent = new Intent(getApplicationContext(), Search.class);
			startActivity(intent);
		}else if(view == Pro_Des_Back){
			finish();
		}
		else if (view == menu) {

			// Logged-in users get the popup2 menu, guests the popup menu. Both listeners choose
			// the action from the item's title text rather than its id.
			if (userDetails.GetStatus() == 1) {

				PopupMenu popup = new PopupMenu(Newcity.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup2, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						// The title is cast to String, so a menu title that is not a plain String
						// would throw ClassCastException. A title that matches no case label falls
						// to default and does nothing, so menu resource titles and these labels
						// must stay identical.
						switch ((String) item.getTitle()) {
							/* for my account  */
							case "My Account": {
								Intent intent = new Intent(getApplicationContext(), MyAccount.class);
								startActivity(intent);
								break;
							}

							/* for policies  */
							case "Policies": {
								Intent intent = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(intent);
								break;
							}

							/* for customized order  */
							case "Customized Order": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								// The page URL is WebAPI.Baseurlnew joined with a string resource,
								// and MenuPage receives it as the "url" extra. The FAQ and
								// Disclaimer items instead build on WebAPI.BaseUrl with a literal
								// path.
								intent.putExtra("url", WebAPI.Baseurlnew + Newcity.this.getResources().getString(R.string.customizedord));
								startActivity(intent);
								break;
							}
							/* for about us  */
							case "About Us": {
								Intent intent = new Intent(getApplicationContext(), aboutus.class);
								startActivity(intent);
								break;
							}

							/* for payment options  */
							case "Payment Options": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.Baseurlnew + Newcity.this.getResources().getString(R.string.paymentotion));
								startActivity(intent);
								break;
							}

							/* for track order  */
							case "Track Order": {
								Intent intent = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(intent);
								break;
							}

							/* for contact us  */
							case "Contact Us": {
								Intent intent = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(intent);
								break;
							}
							/* for faq  */
							case "FAQ": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(intent);
								break;
							}

						 /* for extra delivery charges  */
							case "Extra Delivery Charge": {
								Intent intent = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(intent);
								break;
							}

								/* for disclaimer  */
							case "Disclaimer": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(intent);
								break;
							}

								/*  for rating  */
							case "Loving Us?": {
								rating();
								break;
							}
								/*  for inviting friends  */
							case "Invite Friends": {
								// Sends a plain-text share through a chooser.
								// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the system drop the
								// share target from this task when the task is reset.
								Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("text/plain");
								share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(share, "Share link!"));
								break;
							}


							/* for Logout  */
							case "Logout": {
								// Logout deletes the stored user row and sets the status to 0
								// before starting SplashScreen, so the next screen already sees a
								// logged-out user. This activity is not finished.
								Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
								db userDatabase = new db(Newcity.this);
								userDatabase.open();
								userDatabase.deleteUser();
								userDatabase.close();
								userDetails.SetStatus(0);
								startActivity(intent);
								break;

							}


							default:
								break;
						}

						return true;
					}
				});
				popup.show();
			}
			else {

				// The guest menu also lists "Login / Sign Up" and "My Account"; each is matched by
				// title the same way as in the logged-in menu.
				PopupMenu popup = new PopupMenu(Newcity.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						switch ((String) item.getTitle()) {

							/* for customized order  */
							case "Customized Order": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.Baseurlnew + Newcity.this.getResources().getString(R.string.customizedord));
								startActivity(intent);
								break;
							}

							/* for login signup  */
							case "Login / Sign Up": {
								Intent intent = new Intent(getApplicationContext(), Login_page.class);
								startActivity(intent);
								break;
							}

				 			/* for my account  */
								case "My Account": {
									Intent intent = new Intent(getApplicationContext(), MyAccount.class);
									startActivity(intent);
									break;
								}
								/* for policies  */
							case "Policies": {
								Intent intent = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(intent);
								break;
							}

								/* for about us  */
							case "About Us": {
								Intent intent = new Intent(getApplicationContext(), aboutus.class);
								startActivity(intent);
								break;
							}
							/* for faq  */
							case "FAQ": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(intent);
								break;
							}


							/* for payment options  */
							case "Payment Options": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.Baseurlnew + Newcity.this.getResources().getString(R.string.paymentotion));
								startActivity(intent);
								break;
							}

							/* for track order  */
							case "Track Order": {
								Intent intent = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(intent);
								break;
							}

							/* for contact us  */
							case "Contact Us": {
								Intent intent = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(intent);
								break;
							}

							/* for extra delivery charges  */
							case "Extra Delivery Charge": {
								Intent intent = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(intent);
								break;
							}

							/*  for rating  */
							case "Loving Us?": {
								rating();
								break;
							}

							/* for Disclaimer  */
							case "Disclaimer": {
								Intent intent = new Intent(getApplicationContext(), MenuPage.class);
								intent.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(intent);
								break;
							}

							/*  for inviting friends  */
							case "Invite Friends": {
								Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("text/plain");
								share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(share, "Share link!"));
								break;
							}

							default:
								break;
						}

						return true;
					}
				});
				popup.show();
			}

		}
		else if (view == callUs) {


			// Before API 23, CALL_PHONE is granted at install time, so the call starts directly.
			// From API 23 on, checkcall handles the runtime permission.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+910000000000"));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 (the cart login) followed by a result code of exactly 1 opens the
		// cart. Activity.RESULT_OK is -1, so a standard OK result would not match.
		if (requestCode == 1 && resultCode == 1) {
			Intent intent = new Intent(getApplicationContext(), Cart.class);
			startActivity(intent);
		}
	}
	/**
	 * Ties the permission request in checkcall to the branch in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
	/**
	 * If CALL_PHONE is missing it only asks; the call is then placed from
	 * onRequestPermissionsResult once the user grants it. If the permission is already held it
	 * dials at once.
	 */
	public void checkcall(){
		if (ContextCompat.checkSelfPermission(Newcity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		}else
		{

			Intent intent=new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:+910000000000"));
			// ACTION_CALL needs CALL_PHONE at the moment startActivity runs, so the permission is
			// checked again right before the call.
			if (ActivityCompat.checkSelfPermission(Newcity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(intent);
		}

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode==MY_PERMISSIONS_REQUEST_ACCESS_CALL){
			// An empty grantResults array (an interrupted request) is treated like a denial and
			// shows the toast.
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

				Intent intent=new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:+910000000000"));
				if (ActivityCompat.checkSelfPermission(Newcity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(intent);
			} else
			{
				Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * The adapter stores the listDataHeader and listDataChild references it is given, so cities
	 * put into the map later appear when the list redraws. Calling this again replaces the adapter
	 * and the expand listener.
	 */
	private void setUpDrawer()
	{
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		listAdapter = new ExpandableListAdapter(Newcity.this, listDataHeader,
				listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// Listview on child click listener
		expListView.setOnChildClickListener(new OnChildClickListener()
		{

			@Override
			public boolean onChildClick(ExpandableListView parent, View childView,
										int groupPosition, int childPosition, long id) {

				// passID holds the ids of all states in order, so a city's index
				// is the sizes of the preceding states plus its child position
				int i=AndhraPradesh.size();
				// The counts are read at click time, so they reflect the per-state lists as they
				// are at that moment and not a snapshot.
				int j=Assam.size();
				int k=Bihar.size();
				int l=Chattisgarh.size();
				int m=Delhi.size();
				int n=Goa.size();
				int o=Gujarat.size();
				int p=Hariyana.size();
				int q=HimachalPradesh.size();
				int r=JammuKashmir.size();
				int s=Jharkhand.size();
				int t=Karnataka.size();
				int u=Kerala.size();
				int v=MadhyaPradesh.size();
				int w=Maharashtra.size();
				int x=Orissa.size();
				int y=Pondicherry.size();
				int z=Punjab.size();
				int a=Rajasthan.size();
				int b=Tamilnadu.size();
				int c=UttarPradesh.size();
				int d=Uttaranchal.size();
				int e=WestBengal.size();

				// Group 0 has no preceding states, so childPosition indexes passID directly. For
				// later groups, with 3 Andhra Pradesh and 2 Assam cities, tapping the second Bihar
				// city (group 2, child 1) reads passID index 3 + 2 + 1 = 6.
				if(groupPosition==0)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					// SubCat_Products receives the looked-up id as "mid", the literal
					// "subcategory_id" as "midpre" and "n" as "gift". String.valueOf only re-wraps
					// the stored id string.
					intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==1)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==2)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}

				else if(groupPosition==3)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==4)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}

				else if(groupPosition==5)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==6)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==7)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==8)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}

				else if(groupPosition==9)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}

				else if(groupPosition==10)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==11)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					// This group passes "mid", "midpre" and "gift" only.
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==12)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}

				else if(groupPosition==13)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==14)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==15)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==16)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==17)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==18)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==19)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+a+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==20)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+a+b+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==21)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+a+b+c+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==22)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+a+b+c+d+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				else if(groupPosition==23)
				{
					Intent intent = new Intent(getApplicationContext(),
							SubCat_Products.class);
					intent.putExtra("mid", String.valueOf(passID.get(i+j+k+l+m+n+o+p+q+r+s+t+u+v+w+x+y+z+a+b+c+d+e+childPosition)));
					intent.putExtra("midpre", "subcategory_id");
					intent.putExtra("subid", "1");
					intent.putExtra("gift", "n");
					startActivity(intent);
				}
				// Returning false reports the click as not consumed, so ExpandableListView's
				// default child-click handling still runs after the new activity is started.
				return false;
			}
		});

		// keep only one group expanded at a time
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			// Starts at -1 because no group has been expanded yet. When the same group is expanded
			// again the collapse is skipped, so opening one state closes the state opened before
			// it.
			int previousItem = -1;

			@Override
			public void onGroupExpand(int groupPosition)
			{
				if (groupPosition != previousItem)
					expListView.collapseGroup(previousItem);
				previousItem = groupPosition;
			}
		});

	}



	public void getData2() {
		RequestQueue queue = Volley.newRequestQueue(Newcity.this);
		queue.getCache().clear();
		// Create a progressdialog
		mProgressDialog = new ProgressDialog(Newcity.this);
		// The dialog cannot be cancelled, and only onResponse dismisses it, so it stays up until a
		// successful HTTP response arrives.
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		// Expects a JSON object whose "DATA" array holds rows with category_id, subcategory_name
		// and subcategory_id strings.
		String url = WebAPI.BaseUrl + "getallCity.php";
		// The headers are rebuilt on every call, while the per-state lists and passID are not
		// cleared here, so a second call appends duplicate cities and ids.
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

		// The adapter is attached before the request is sent, so it starts with the full header
		// list and an empty child map.
		setUpDrawer();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {

				String  city1 = "";
				String  city2 = "";
				String  city3 = "";


				mProgressDialog.dismiss();
				try {
					// getJSONArray and getString throw JSONException when a key is missing. That
					// ends the loop at the bad row, but the rows parsed before it are kept and the
					// map is still filled after the catch.
					JSONArray jsonArray = jsonObject.getJSONArray("DATA");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);

						city1 = jsonObject2.getString("category_id");
						city2 = jsonObject2.getString("subcategory_name");
						city3 = jsonObject2.getString("subcategory_id");


						// The id is appended for every row, even one whose category_id matches no
						// state, such as "24", which adds an id but no city name.
						passID.add(city3);
						// category_id is compared as an exact string, so "01" or " 1" matches no
						// branch. The first matching branch wins, and each row lands in at most
						// one list.
						if(city1.equals("1")) {

							AndhraPradesh.add(city2);

						}else if(city1.equals("2")) {
							Assam.add(city2);
						}
						else if(city1.equals("3")) {
							Bihar.add(city2);
						}
						else if(city1.equals("4")) {
							Chattisgarh.add(city2);
						}
						else if(city1.equals("5")) {
							Delhi.add(city2);
						}
						else if(city1.equals("6")) {
							Goa.add(city2);
						}
						else if(city1.equals("7")) {
							Gujarat.add(city2);
						}
						else if(city1.equals("8")) {
							Hariyana.add(city2);
						}
						else if(city1.equals("9")) {
							HimachalPradesh.add(city2);
						}
						else if(city1.equals("10")) {
							JammuKashmir.add(city2);
						}
						else if(city1.equals("11")) {
							Jharkhand.add(city2);
						}
						else if(city1.equals("12")) {
							Karnataka.add(city2);
						}
						else if(city1.equals("13")) {
							Kerala.add(city2);
						}
						else if(city1.equals("14")) {
							MadhyaPradesh.add(city2);
						}
						else if(city1.equals("15")) {
							Maharashtra.add(city2);
						}
						else if(city1.equals("16")) {
							Orissa.add(city2);
						}
						else if(city1.equals("17")) {
							Pondicherry.add(city2);
						}
						else if(city1.equals("18")) {
							Punjab.add(city2);
						}
						else if(city1.equals("19")) {
							Rajasthan.add(city2);
						}
						else if(city1.equals("20")) {
							Tamilnadu.add(city2);
						}
						else if(city1.equals("21")) {
							UttarPradesh.add(city2);
						}
						else if(city1.equals("22")) {
							Uttaranchal.add(city2);
						}
						else if(city1.equals("23")) {
							WestBengal.add(city2);
						}
					}
				} catch (JSONException e) {
					Log.e("Error", e.getMessage());
					e.printStackTrace();
				}
				// Passes all 23 lists and passID to MyCityDrawer; the instance itself is not
				// stored.
				new MyCityDrawer(AndhraPradesh, Assam, Bihar, Chattisgarh,Delhi,Goa,Gujarat,
						Hariyana, HimachalPradesh,JammuKashmir, Jharkhand, Karnataka, Kerala, MadhyaPradesh, Maharashtra, Orissa, Pondicherry, Punjab, Rajasthan, Tamilnadu, UttarPradesh, Uttaranchal, WestBengal,passID);


				// header, child data
				listDataChild.put(listDataHeader.get(0), AndhraPradesh);
				// Keys are the header titles and values are the list objects filled above, so
				// getChild(group, child) finds a city through its title.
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

			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
		// These two cache clears act on queue, but the request goes into requestQueue, a second
		// queue created just below.
		queue.getCache().clear();
		RequestQueue requestQueue = Volley.newRequestQueue(Newcity.this);
		requestQueue.add(jsObjRequest);
	}



	/**
	 * Runs after onCreate and on every return to this screen, so the cart badge is refreshed each
	 * time. When offline on first launch, both onCreate and this method show the connection
	 * dialog.
	 */
	@Override
	protected void onResume() {
		connectionDetector = new ConnectionDetector(Newcity.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {


			// A new task is created on each resume because an AsyncTask instance can only be
			// executed once.
			cartitem c = new cartitem();
			c.execute();
		} else {
			connectionDetector.showAlertDialog(Newcity.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The analytics start is paired with the stop in onStop, so each visible period is
		// reported as one activity session.
		GoogleAnalytics.getInstance(Newcity.this).reportActivityStart(Newcity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(Newcity.this).reportActivityStop(Newcity.this);
	}




	/**
	 * Shows the first stage of the rating flow. The window background is made transparent so only
	 * the inflated layout's own shape is visible around the content.
	 */
	public void rating() {
		LayoutInflater factory = LayoutInflater.from(context);
		final View deleteDialogView = factory.inflate(R.layout.ratingdilog,
				null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(deleteDialogView);
		alertDialogAndroid = alertDialogBuilder.create();
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		alertDialogAndroid.show();

		cancle = (TextView) deleteDialogView.findViewById(R.id.rat_cancle);
		apply = (TextView) deleteDialogView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) deleteDialogView.findViewById(R.id.ratingBarnew);
		// Stores every change of the bar as a float string. The apply handler below compares that
		// text, not the number.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar bar, float rating,
										boolean fromUser) {
				srtingno = String.valueOf(rating);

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
				Log.e("srtingno", "srtingno" + srtingno);
				// With no rating yet, only a toast is shown and the dialog stays open.
				if (srtingno == null) {
					Toast.makeText(getApplicationContext(), "Please select rate",
							Toast.LENGTH_LONG).show();

				} else if (srtingno.equalsIgnoreCase("1.0")
						|| srtingno.equalsIgnoreCase("2.0")
						|| srtingno.equalsIgnoreCase("3.0")) {
					feedback();
					alertDialogAndroid.dismiss();
				} else if (srtingno.equalsIgnoreCase("4.0")
						|| srtingno.equalsIgnoreCase("5.0")) {
					// The market: URI opens the store app directly. NO_HISTORY keeps that screen
					// off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK starts it in a
					// separate task.
					Uri uri = Uri.parse("market://details?id="
							+ getApplicationContext().getPackageName());
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ getApplicationContext()
										.getPackageName())));
					}
					alertDialogAndroid.dismiss();

				}
			}
		});

	}

	/**
	 * Second stage of the flow: its apply button opens the send dialog and then dismisses itself,
	 * while cancel simply closes it.
	 */
	public void feedback() {
		LayoutInflater factory = LayoutInflater.from(context);
		final View deleteDialogView = factory.inflate(R.layout.feedbackdilog,
				null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(deleteDialogView);
		alertDialogAndroid1 = alertDialogBuilder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		alertDialogAndroid1.show();

		cancle1 = (TextView) deleteDialogView.findViewById(R.id.feedback_cancle);
		apply1 = (TextView) deleteDialogView.findViewById(R.id.feedback_apply);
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
	 * Final stage: collects the two checkbox flags and the free text, then sends them through
	 * feedbackclass.
	 */
	public void senddata() {
		LayoutInflater factory = LayoutInflater.from(context);
		final View deleteDialogView = factory.inflate(R.layout.senddatadislog,
				null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(deleteDialogView);
		alertDialogAndroid2 = alertDialogBuilder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		alertDialogAndroid2.show();

		send_cancle = (Button) deleteDialogView.findViewById(R.id.send_cancle);
		send_apply = (Button) deleteDialogView.findViewById(R.id.send_apply);
		problem = (CheckBox) deleteDialogView.findViewById(R.id.pro);
		improvement = (CheckBox) deleteDialogView.findViewById(R.id.imp);
		feedbacktext = (TextView) deleteDialogView
				.findViewById(R.id.feedbacktext);
		// Runs once before the watcher is attached, so the send button starts disabled while the
		// text box is empty.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		problem.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					problemFlag = "yes";
				} else {
					problemFlag = "no";
				}

			}
		});
		improvement.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					impo = "yes";
				} else {
					impo = "no";
				}

			}
		});
		send_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling resets both flags, so ticks from an abandoned dialog are not sent
				// with a later one.
				problemFlag = "no";
				impo = "no";
				alertDialogAndroid2.dismiss();

			}
		});
		send_apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("proorimpo", "proorimpo" + impo + "," + problemFlag);
				// The task reads feedbacktext, problemFlag and impo when its background step runs,
				// after this dialog has already been dismissed. Those fields still hold the last
				// values set here.
				feedbackclass d = new feedbackclass();
				d.execute();
				alertDialogAndroid2.dismiss();

			}
		});

	}

	/**
	 * TextUtils.isEmpty checks only for null or zero length, so text made only of spaces still
	 * enables the send button.
	 */
	private void checkValidation() {
		if (TextUtils.isEmpty(feedbacktext.getText())) {
			send_apply.setEnabled(false);
		} else {
			send_apply.setEnabled(true);
		}

	}

	/**
	 * A single watcher held in a field and reused by every send dialog. It acts only on text
	 * changes, so validation follows each keystroke.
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
	 * Fetches update.php and reads DATA[0].result as the latest version code. onPostExecute shows
	 * the update dialog only when the installed versionCode is lower, for example installed 12
	 * against "13".
	 */
	public class Update extends AsyncTask<Void, Void, Void> {

		String resp;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				JSONObject jObject=jsonParser.JsonGet(WebAPI.BaseUrl+"update.php");

				JSONArray jsonArray = jObject.getJSONArray("DATA");

				// Only the first array element's "result" is read; any later elements are ignored.
				resp=jsonArray.getJSONObject(0).getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {

			try {
				// resp must be a decimal integer string for Integer.parseInt. A
				// NumberFormatException is not caught here, only NameNotFoundException.
				if (getPackageManager().getPackageInfo(getPackageName(), 0).versionCode < Integer.parseInt(resp)) {
					// your app needs an update
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Newcity.this);
					builder.setTitle("Update application ?");
					builder.setMessage("A newer version of the application is available, do you want to update ?");


					builder.setIcon(R.drawable.ic_launcher);

					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Uri uri = Uri.parse("market://details?id="
									+ getApplicationContext().getPackageName());
							Intent i = new Intent(Intent.ACTION_VIEW, uri);
							i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
									| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ getApplicationContext()
												.getPackageName())));
							}
						}
					});

					// "Remind me later" only closes the dialog; nothing is stored, so the prompt
					// can appear again the next time this task runs.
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
	 * Sends the feedback as GET query parameters and shows a thank-you toast when the server
	 * answers "success".
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		/**
		 * This dialog hides the activity's mProgressDialog field inside the task, so the two never
		 * interfere.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(Newcity.this);
		String status;
		Jp jsonFetcher = new Jp();

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Each value is URL-encoded with the one-argument URLEncoder.encode, which uses the
			// platform default charset. For example, "too slow" becomes "too+slow".
			JSONObject post = jsonFetcher.JsonGet(WebAPI.Baseurlnew
					+ "login/feedback?Issue_Problem="
					+ URLEncoder.encode(problemFlag)
					+ "&Enhancements_Improvements="
					+ URLEncoder.encode(impo)
					+ "&feedback_text="
					+ URLEncoder.encode(feedbacktext.getText().toString()));
			try {
				JSONArray jsonArray = post.getJSONArray("DATA");
				JSONObject cc = jsonArray.getJSONObject(0);
				status = cc.getString("result");
			} catch (JSONException e) {

				Log.e("Error", e.getMessage());
			}
			// status stays null when the DATA array or its "result" key is missing, and
			// onPostExecute then shows no toast.
			return status;

		}

		/**
		 * The dialog is always dismissed. The flags are reset and thanks shown only when status
		 * equals "success" ignoring case; a null status simply fails that check.
		 */
		protected void onPostExecute(String status) {
			mProgressDialog.dismiss();
			if ("success".equalsIgnoreCase(status)) {
				problemFlag = "no";
				impo = "no";

				Toast.makeText(getApplicationContext(),
						"Thank you for your feedback.", Toast.LENGTH_LONG)
						.show();
			}

		}
	}


	/**
	 * Computes the cart badge count off the main thread and shows it in home_cartitem.
	 */
	public class cartitem extends AsyncTask<Void, Void, String> {
		String countitem;

		@Override
		protected String doInBackground(Void... params) {
			// Guests get "0" without any request; logged-in users fetch the getcartitem resource
			// URL followed by their user id.
			if (userDetails.GetStatus() == 1) {
				JSONObject post = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
				try {
					JSONArray jsonArray = post.getJSONArray("DATA");
					Log.e("schedule_Array", "schedule_Array" + jsonArray.length());

					// The count is the number of elements in DATA, but only when the first
					// element's result is "success". Three rows with "success" in the first give
					// "3", any other first result gives "0".
					if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
						countitem = String.valueOf(jsonArray.length());
					} else {
						countitem = "0";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else
				countitem = "0";
			return countitem;
		}

		@Override
		protected void onPostExecute(String itemCount) {

			// Both null (a JSON failure) and "0" hide the badge; any other count is shown as text.
			if (itemCount == null || itemCount.equalsIgnoreCase("0")) {
				home_cartitem.setVisibility(View.GONE);
			} else {
				home_cartitem.setText(itemCount);
				home_cartitem.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Builds the same state lists as getData2, but fetches synchronously through Jp inside
	 * doInBackground instead of through Volley. It returns null and only dismisses its own
	 * progress dialog afterwards.
	 */
	class MycityDrawerclass extends AsyncTask<Void, Void, int[]> {

		ProgressDialog mProgressDialog = new ProgressDialog(Newcity.this);

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected int[] doInBackground(Void... params)
		{
			// Applies the permissive StrictMode policy to this background thread as well.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);


			String  city1 = "";
			String  city2 = "";
			String  city3 = "";
			// Replaces the header list and child map with new objects before setUpDrawer runs, so
			// the adapter created there reads these new objects and not the earlier ones.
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
			setUpDrawer();

			JSONObject post = jsonParser.JsonGet(WebAPI.BaseUrl + "getallCity.php");


			try {
				JSONArray jsonArray = post.getJSONArray("DATA");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);


					city1 = jsonObject2.getString("category_id");
					city2 = jsonObject2.getString("subcategory_name");
					city3 = jsonObject2.getString("subcategory_id");


					// Follows the same row rules as the Volley path: the id is always appended,
					// and the name goes to the list whose position matches category_id "1" to
					// "23".
					passID.add(city3);
					if(city1.equals("1")) {

						AndhraPradesh.add(city2);

					}else if(city1.equals("2")) {
						Assam.add(city2);
					}
					else if(city1.equals("3")) {
						Bihar.add(city2);
					}
					else if(city1.equals("4")) {
						Chattisgarh.add(city2);
					}
					else if(city1.equals("5")) {
						Delhi.add(city2);
					}
					else if(city1.equals("6")) {
						Goa.add(city2);
					}
					else if(city1.equals("7")) {
						Gujarat.add(city2);
					}
					else if(city1.equals("8")) {
						Hariyana.add(city2);
					}
					else if(city1.equals("9")) {
						HimachalPradesh.add(city2);
					}
					else if(city1.equals("10")) {
						JammuKashmir.add(city2);
					}
					else if(city1.equals("11")) {
						Jharkhand.add(city2);
					}
					else if(city1.equals("12")) {
						Karnataka.add(city2);
					}
					else if(city1.equals("13")) {
						Kerala.add(city2);
					}
					else if(city1.equals("14")) {
						MadhyaPradesh.add(city2);
					}
					else if(city1.equals("15")) {
						Maharashtra.add(city2);
					}
					else if(city1.equals("16")) {
						Orissa.add(city2);
					}
					else if(city1.equals("17")) {
						Pondicherry.add(city2);
					}
					else if(city1.equals("18")) {
						Punjab.add(city2);
					}
					else if(city1.equals("19")) {
						Rajasthan.add(city2);
					}
					else if(city1.equals("20")) {
						Tamilnadu.add(city2);
					}
					else if(city1.equals("21")) {
						UttarPradesh.add(city2);
					}
					else if(city1.equals("22")) {
						Uttaranchal.add(city2);
					}
					else if(city1.equals("23")) {
						WestBengal.add(city2);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			new MyCityDrawer(AndhraPradesh, Assam, Bihar, Chattisgarh,Delhi,Goa,Gujarat,
					Hariyana, HimachalPradesh,JammuKashmir, Jharkhand, Karnataka, Kerala, MadhyaPradesh, Maharashtra, Orissa, Pondicherry, Punjab, Rajasthan, Tamilnadu, UttarPradesh, Uttaranchal, WestBengal,passID);


			// header, child data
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


			return null;
		}


		protected void onPostExecute(int[] result) {


			mProgressDialog.dismiss();

			super.onPostExecute(result);

		}
	}
	/**
	 * Presents listDataHeader as groups and the matching listDataChild lists as children, looking
	 * each child up by its group's title.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context,
									 List<String> listDataHeader,
									 HashMap<String, List<String>> listChildData) {
			this._context = context;
			// Keeps the caller's list and map references rather than copies, so changes made to
			// them later are seen by the adapter.
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// Every header title must have a child-map entry; otherwise the lookup returns null
			// before the child index is read. getChildrenCount depends on the same rule.
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which is consistent with hasStableIds returning false.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {

			final String childText = (String) getChild(groupPosition,
					childPosition);

			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new child row is inflated on every call and convertView is not reused, unlike
			// getGroupView below.
			convertView = infalInflater.inflate(R.layout.list_item, null);

			TextView txtListChild = (TextView) convertView
					.findViewById(R.id.lblListItem);
			txtListChild.setText(childText);
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).size();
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
								 View convertView, ViewGroup parent)
		{
			String headerTitle = (String) getGroup(groupPosition);
			// Group rows are inflated only when no recycled view is offered; a recycled row just
			// gets its title and bold face set again.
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
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must report selectable for ExpandableListView to deliver the onChildClick
			// that opens the product list.
			return true;
		}
	}


}
