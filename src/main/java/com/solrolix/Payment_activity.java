/*
 * Lets a signed-in user pick a payment gateway for an order that earlier screens saved in default
 * shared preferences, registers the order with the server, then hands it to the chosen gateway.
 * onCreate reads the amount, order type and address IDs, wires the four gateway radios and starts
 * checkpayment, which shows or hides gateway rows from server flags. Tapping Pay runs
 * SendDetailsnew, which fills OrderID and the billing and shipping fields that every later gateway
 * step reads. For PayU, checkout callbacks run confroimorder1 or failorder1 to report the result.
 * The same activity also hosts the header menu, the call-us permission flow and a
 * rating-to-feedback dialog chain.
 */
package com.solrolix;

import Utility.HashGenerationUtils;
import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import avenues.lib.testotpappnew.WebViewActivity;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for Razorpay checkout results, for clicks on Pay and the header icons, and for checked
 * changes on the gateway radio buttons.
 */
public class Payment_activity extends Activity implements PaymentResultListener,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	TextView Tot, txtPay, cancle, apply, cancle1, apply1, emailtext,
			cancleaws, applyaws, feedbacktext;
	Button Pay, Cancle, send_apply, send_cancle;
	ImageView menu, cart, search, callUs, home_logo, Pro_Des_Back, buy_Back;
	ScrollView scroll;
	AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2,
			alertDialogAndroid3;
	/**
	 * Fixed reference to this activity, used as the inflater and builder context for the rating,
	 * feedback and send dialogs.
	 */
	final Context context = this;
	RadioGroup billnew;
	/**
	 * The four gateway choices; onCheckedChanged keeps at most one of them checked and records its
	 * label in paymethod.
	 */
	RadioButton ccarb2, payurb1, Roazrpb1, casefreeb4;
	/**
	 * Request code passed to requestPermissions in checkcall and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
	CheckBox improvement, problem;
	/**
	 * Order and address strings. BillId, ShippID, GiftID and amount come from preferences in
	 * onCreate, OrderID and the B_ and D_ fields from the order task's server reply, and srtingno
	 * from the rating bar.
	 */
	String srtingno, GiftID, ShippID, BillId, amount, B_FName, B_LName, B_Add, B_City,
			B_State, B_Country, B_PhoneNo, B_Email, B_PostalCode, D_FName, D_LName,
			D_Add, D_City, D_State, D_Country, D_PhoneNo, D_PostalCode, ppid, OrderID,
			CheckOrderType, display, BCountry, N_;
	/**
	 * Rows whose visibility is set in onCreate and again by checkpayment once the server's gateway
	 * flags arrive.
	 */
	LinearLayout LayPay, payUMonylay, ccavnylay, cashfreelay, walliconlay, rozrpaylay;
	Spinner spin;

	RatingBar ratingBar;

	/**
	 * Both UserDetails instances are built during field initialisation; data is used for login
	 * status and logout, userDetails for the customer id placed in request URLs.
	 */
	UserDetails data = new UserDetails(this);
	/**
	 * conty is sent as the billing country to CCAvenue whatever the server returned; tokn holds
	 * the Cashfree order token once CaseFreePaymnet parses it.
	 */
	String conty = "India",tokn;
	/**
	 * Gateway label ("CCAvenue", "Razorpay", "Cashfree" or "PayUMoney") written by
	 * onCheckedChanged and sent URL-encoded as pymethod when the order is placed.
	 */
	String paymethod;
	int posrg;
	private int billingInterval = 1;
	UserDetails userDetails = new UserDetails(this);
	Jp jsonFetcher = new Jp();

	/**
	 * The "yes"/"no" text sent to the feedback endpoint. The checkbox listeners set these, and
	 * cancelling the form or a successful submit resets both to "no".
	 */
	String problemFlag = "no";
	String improvementFlag = "no";

	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	/**
	 * Returns the SHA-512 digest of the string's bytes in the platform default charset as
	 * lowercase hex, two characters per byte, 128 characters in all. If SHA-512 is unavailable the
	 * exception is swallowed and the builder is returned with nothing appended.
	 */
	public static String hashCal(String str) {
		byte[] hashseq = str.getBytes();
		StringBuilder hexString = new StringBuilder();
		try {
			MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
			algorithm.reset();
			algorithm.update(hashseq);
			byte messageDigest[] = algorithm.digest();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff"
				// rather than "ffffffff"; a value such as 10 gives "a" and is padded to "0a" on
				// the next lines.
				String hex = Integer.toHexString(0xFF & aMessageDigest);
				if (hex.length() == 1) {
					hexString.append("0");
				}

				hexString.append(hex);
			}
		} catch (NoSuchAlgorithmException nsae) {
		}

		return hexString.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise the window
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_payment_activity);
		// Preloads Razorpay checkout resources so RozarPayment opens faster later.
		Checkout.preload(getApplicationContext());
		// Must run before the preference reads below, because it assigns Tot, which the total text
		// on the next lines uses.
		initview();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Values stored by earlier checkout screens; a missing key yields "Not Available".
		// CheckOrderType "1" or "2" later selects the standard or custom-order endpoints in every
		// order task.
		amount = preferences.getString("FinalAmount", "Not Available");
		CheckOrderType = preferences.getString("CheckOrderType", "Not Available");
		BillId = preferences.getString("bilid", "Not Available");
		ShippID = preferences.getString("shipid", "Not Available");
		GiftID = preferences.getString("gifiid", "Not Available");

		// The amount is shown with ".00" appended, so a stored "499" displays as "Total Amount:
		// Rs. 499.00".
		Tot.setText("Total Amount: Rs. " + amount + ".00");

		Intent i = getIntent();
		// The display extra toggles the wallet icon row: "yes" shows it, "no" hides it, and any
		// other value leaves the layout's own visibility.
		display = i.getStringExtra("display");

		billnew = findViewById(R.id.bilrgb);
		ccarb2 = findViewById(R.id.rd1);
		// All four radios report to this activity's onCheckedChanged, which unchecks the other
		// three whenever one becomes checked.
		ccarb2.setOnCheckedChangeListener(this);

		Roazrpb1 = findViewById(R.id.rd2);
		Roazrpb1.setOnCheckedChangeListener(this);

		payurb1 = findViewById(R.id.rd3);
		payurb1.setOnCheckedChangeListener(this);

		casefreeb4 = findViewById(R.id.rd4);
		casefreeb4.setOnCheckedChangeListener(this);

		walliconlay = findViewById(R.id.walliconlay);
		ccavnylay = findViewById(R.id.ccavnylay);
		rozrpaylay = findViewById(R.id.rozrpaylay);
		payUMonylay = findViewById(R.id.payUMonylay);
		cashfreelay = findViewById(R.id.cashfreelay);
		if (display.equalsIgnoreCase("yes")) {
			walliconlay.setVisibility(View.VISIBLE);
		} else if (display.equalsIgnoreCase("no")) {
			walliconlay.setVisibility(View.GONE);
		}

		TrackUserData trackUserData = new TrackUserData(this);
		trackUserData.trackUser("Payment Method");

		// Starts with PayU shown and Razorpay hidden. checkpayment later sets the PayU, CCAvenue
		// and Cashfree rows but never the Razorpay row, so it stays hidden.
		payUMonylay.setVisibility(View.VISIBLE);
		rozrpaylay.setVisibility(View.GONE);

		// Fetches which gateways are enabled, behind a non-cancelable progress dialog.
		new checkpayment().execute();

	}

	/**
	 * Binds header and payment views to fields and routes their clicks to onClick; the cancel
	 * button returns to Paymentmethodactivty and finishes this screen, as onBackPressed does.
	 */
	protected void initview() {
		((Button) findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Paymentmethodactivty.class);
				startActivity(i);
				finish();
			}
		});
		menu = findViewById(R.id.Buy_menu);
		Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
		cart = findViewById(R.id.Buy_cart);
		search = findViewById(R.id.Buy_search);
		callUs = findViewById(R.id.Buy_CallUs);

		LayPay = findViewById(R.id.LL_payment);
		Pay = findViewById(R.id.btn_PlaceOrder);
		txtPay = findViewById(R.id.LBL_pay);
		scroll = findViewById(R.id.Payment_ScrollView);
		Tot = findViewById(R.id.TOTAmt);

		// Each of these views is matched by reference in onClick, so a new clickable view needs
		// both a listener here and a branch there.
		txtPay.setOnClickListener(this);
		Pay.setOnClickListener(this);
		cart.setOnClickListener(this);
		menu.setOnClickListener(this);
		Pro_Des_Back.setOnClickListener(this);
		callUs.setOnClickListener(this);

		search.setOnClickListener(this);

	}

	/**
	 * Marks the field with an error, focuses it and scrolls the page to its top so the error is in
	 * view.
	 */
	public void NotifyEmptyField(EditText txtField) {
		txtField.setError("This field cannot be empty");
		txtField.requestFocus();
		scroll.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Dispatches by comparing the clicked view with the stored view fields.
	 */
	public void onClick(View v) {

		if (v == Pay) {

			// The analytics event is sent only below Android 12 (API level 31).
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				MyApplication.getInstance().trackEvent("place order", "place order", "place order");
			}

			// Every gateway branch does the same thing: a logged-in user (status 1) places the
			// order through SendDetailsnew, while anyone else is sent to Login_page with request
			// code 2. The gateway choice is read again after the order is placed.
			if (Roazrpb1.isChecked()) {
				if (data.GetStatus() == 1) {
					new SendDetailsnew().execute();
				} else {
					// Request code 2 makes onActivityResult click Pay again once login returns
					// result code 1, so the user does not have to tap Pay twice.
					Intent i = new Intent(getApplicationContext(), Login_page.class);
					startActivityForResult(i, 2);
				}
			} else if (payurb1.isChecked()) {
				if (data.GetStatus() == 1) {
					new SendDetailsnew().execute();
				} else {
					Intent i = new Intent(getApplicationContext(), Login_page.class);
					startActivityForResult(i, 2);
				}
			} else if (ccarb2.isChecked()) {
				if (data.GetStatus() == 1) {
					new SendDetailsnew().execute();
				} else {
					Intent i = new Intent(getApplicationContext(), Login_page.class);
					startActivityForResult(i, 2);
				}
			} else if (casefreeb4.isChecked()) {
				if (data.GetStatus() == 1) {
					new SendDetailsnew().execute();
				} else {
					Intent i = new Intent(getApplicationContext(), Login_page.class);
					startActivityForResult(i, 2);
				}
			} else {
				// Reached when no radio is checked, which is the state on first load.
				Toast.makeText(getApplicationContext(), "Please select a payment gateway ",
						Toast.LENGTH_LONG).show();
			}

		} else if (v == cart) {
			// A logged-out user goes to login with request code 1; a result code of 1 then opens
			// Cart from onActivityResult.
			if (data.GetStatus() == 1) {
				Intent i = new Intent(getApplicationContext(), Cart.class);
				startActivity(i);
			} else {
				Intent i = new Intent(getApplicationContext(), Login_page.class);
				startActivityForResult(i, 1);
			}

		} else if (v == Pro_Des_Back) {
			Intent i = new Intent(getApplicationContext(), Paymentmethodactivty.class);
			startActivity(i);
			finish();
		} else if (v == search) {
			Intent i = new Intent(getApplicationContext(), Search.class);
			startActivity(i);
		} else if (v == menu) {
			// Logged-in users get the popup2 menu with account and logout entries, others get the
			// popup menu with Login / Sign Up. Both listeners match items by their title text, so
			// renaming a title in a menu resource sends that item to the default branch.
			if (data.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(Payment_activity.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getTitle().toString()) {
						case "My Account":
							Intent myaccount = new Intent(getApplicationContext(),
									MyAccount.class);
							startActivity(myaccount);
							break;
						case "Track Order":
							Intent track = new Intent(getApplicationContext(), TrackOrder.class);
							startActivity(track);
							break;
						case "Corporate Gifts":
							Intent corporate = new Intent(getApplicationContext(),
									Corporatepage.class);
							startActivity(corporate);
							break;
						case "Contact Us":
							Intent ContactUs = new Intent(getApplicationContext(), ContactUs.class);
							startActivity(ContactUs);
							break;
						case "Extra Delivery Charge":
							Intent extraDelivery = new Intent(getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(extraDelivery);
							break;
						case "Loving Us?":
							// Opens the star-rating dialog, which leads to either the store prompt
							// or the feedback form.
							rating();
							break;
						case "About Us":
							Intent aboutUs = new Intent(getApplicationContext(), aboutus.class);
							startActivity(aboutUs);
							break;
						case "FAQ":
							Intent faq = new Intent(getApplicationContext(), MenuPage.class);
							// Both FAQ and Disclaimer load server pages in MenuPage through the
							// "url" extra, built on WebAPI.BaseUrl.
							faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
							startActivity(faq);
							break;
						case "Policies":
							Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
							startActivity(policies);
							break;
						case "Customized Order":
							Intent customizedorder = new Intent(getApplicationContext(),
									MenuPage.class);
							// These entries build their URL from WebAPI.Baseurlnew plus a path
							// held in string resources.
							customizedorder.putExtra("url", WebAPI.Baseurlnew
									+ getResources().getString(R.string.customizedord));
							startActivity(customizedorder);
							break;
						case "Invite Friends":
							// Shares a store link built from this app's package name through the
							// system chooser; NEW_DOCUMENT lets the share open as a separate
							// recents entry.
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							intent.putExtra(Intent.EXTRA_SUBJECT,
									"Hey , have you tried PetalTreats app yet ? I think you'd like it.");
							intent.putExtra(Intent.EXTRA_TEXT,
									"http://play.google.com/store/apps/details?id=" +
											getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(intent, "Share link!"));
							break;
						case "Payment Options":
							Intent paymentoption = new Intent(getApplicationContext(),
									MenuPage.class);
							paymentoption.putExtra("url", WebAPI.Baseurlnew
									+ getResources().getString(R.string.paymentotion));
							startActivity(paymentoption);
							break;
						case "Disclaimer":
							Intent disclaimer = new Intent(getApplicationContext(),
									MenuPage.class);
							disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
							startActivity(disclaimer);
							break;
						case "Logout":
							Intent Logout = new Intent(getApplicationContext(),
									SplashScreen.class);
							// Logging out deletes the locally stored user row and sets login
							// status to 0 before opening the splash screen; this activity is not
							// finished here.
							db usr = new db(Payment_activity.this);
							usr.open();
							usr.deleteUser();
							usr.close();
							data.SetStatus(0);
							startActivity(Logout);
							break;
						default:
							break;
						}
						return true;
					}
				});
				popup.show();
			} else {
				PopupMenu popup = new PopupMenu(Payment_activity.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getTitle().toString()) {
						case "Login / Sign Up":
							Intent login = new Intent(getApplicationContext(), Login_page.class);
							startActivity(login);
							break;
						case "Track Order":
							Intent track = new Intent(getApplicationContext(), TrackOrder.class);
							startActivity(track);
							break;
						case "Corporate Gifts":
							Intent corporate = new Intent(getApplicationContext(),
									Corporatepage.class);
							startActivity(corporate);
							break;
						case "Contact Us":
							Intent ContactUs = new Intent(getApplicationContext(), ContactUs.class);
							startActivity(ContactUs);
							break;
						case "Extra Delivery Charge":
							Intent extraDelivery = new Intent(getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(extraDelivery);
							break;
						case "Loving Us?":
							rating();
							break;
						case "About Us":
							Intent aboutUs = new Intent(getApplicationContext(), aboutus.class);
							startActivity(aboutUs);
							break;
						case "FAQ":
							Intent faq = new Intent(getApplicationContext(), MenuPage.class);
							faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
							startActivity(faq);
							break;
						case "Policies":
							Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
							startActivity(policies);
							break;
						case "Customized Order":
							Intent customizedorder = new Intent(getApplicationContext(),
									MenuPage.class);
							customizedorder.putExtra("url", WebAPI.Baseurlnew
									+ getResources().getString(R.string.customizedord));
							startActivity(customizedorder);
							break;
						case "Invite Friends":
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							intent.putExtra(Intent.EXTRA_SUBJECT,
									"Hey , have you tried PetalTreats app yet ? I think you'd like it.");
							intent.putExtra(Intent.EXTRA_TEXT,
									"http://play.google.com/store/apps/details?id=" +
											getApplicationContext().getPackageName());
							startActivity(Intent.createChooser(intent, "Share link!"));
							break;
						case "Payment Options":
							Intent paymentoption = new Intent(getApplicationContext(),
									MenuPage.class);
							paymentoption.putExtra("url", WebAPI.Baseurlnew
									+ getResources().getString(R.string.paymentotion));
							startActivity(paymentoption);
							break;
						case "Disclaimer":
							Intent disclaimer = new Intent(getApplicationContext(),
									MenuPage.class);
							disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
							startActivity(disclaimer);
							break;
						default:
							break;
						}
						return true;
					}
				});
				popup.show();
			}
		} else if (v == callUs) {
			// Below API 23 CALL_PHONE is granted at install time, so the dial intent starts
			// directly; API 23 and above go through checkcall's runtime check.
			if (Build.VERSION.SDK_INT < 23) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:+910000000000"));
				if (Build.VERSION.SDK_INT >= 23 &&
						checkSelfPermission(Manifest.permission.CALL_PHONE) !=
								PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(intent);
			} else {
				checkcall();
			}
		}
	}

	/**
	 * If CALL_PHONE is not yet granted, asks for it and lets onRequestPermissionsResult place the
	 * call. Otherwise it starts ACTION_CALL, which dials at once without a confirmation screen.
	 */
	public void checkcall() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CALL_PHONE },
					MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		} else {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:+910000000000"));
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(intent);
		}
	}

	/**
	 * An empty grantResults array, which Android delivers when the request is interrupted, is
	 * handled like a denial and only shows a toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:+910000000000"));
				if (ActivityCompat.checkSelfPermission(this,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
	 * Opens the Payu activity with the order ID as transaction id, the amount, and the trimmed
	 * billing first name and email, then finishes this screen so Back does not return here.
	 */
	private void ActivatePayuGateWay() {
		Intent i = new Intent(getApplicationContext(), Payu.class);
		i.putExtra("txnid", OrderID);
		i.putExtra("amount", String.valueOf(amount));
		i.putExtra("fname", B_FName.toString().trim());
		i.putExtra("email", B_Email.toString().trim());
		i.putExtra("Pname", "PetalTreats");
		startActivity(i);
		finish();
	}

	/**
	 * Like ActivatePayuGateWay, but also passes the billing last name and the selected paymethod
	 * to Paypaypal.
	 */
	private void ActivatePaypalGateway() {
		Intent i = new Intent(getApplication(), Paypaypal.class);
		i.putExtra("paymetod", paymethod);
		i.putExtra("txnid", OrderID);
		i.putExtra("amount", String.valueOf(amount));
		i.putExtra("fname", B_FName.toString().trim());
		i.putExtra("lname", B_LName.toString().trim());
		i.putExtra("email", B_Email.toString().trim());
		i.putExtra("Pname", "PetalTreats");
		startActivity(i);
		finish();
	}

	/**
	 * Opens the CCAvenue web view from the bundled library with the order, amount and billing and
	 * delivery details. Redirect and cancel share one server handler, and the RSA key comes from
	 * the server URL. The activity finishes afterwards.
	 */
	private void ActivatePaymentGateway() {
		final String orderId = OrderID;
		// This local shadows the field; String.valueOf returns the same text, or the text "null"
		// if the field is a null reference.
		final String amount = String.valueOf(this.amount);
		final String redirect_url = WebAPI.Baseurlnew + "PHP/ccavResponseHandler.php";
		final String cancel_url = WebAPI.Baseurlnew + "PHP/ccavResponseHandler.php";
		final String rsa_url = WebAPI.Baseurlnew + "PHP/GetRSA.php";

		Intent intent = new Intent(Payment_activity.this, WebViewActivity.class);
		intent.putExtra(
				"access_code",
				ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE")
						.toString().trim());
		intent.putExtra(
				"merchant_id",
				ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID")
						.toString().trim());
		intent.putExtra("order_id", orderId);
		intent.putExtra("currency", "INR");
		intent.putExtra("amount", amount);
		intent.putExtra(
				"redirect_url",
				ServiceUtility.chkNull(redirect_url)
						.toString().trim());
		intent.putExtra(
				"cancel_url",
				ServiceUtility.chkNull(cancel_url)
						.toString().trim());
		intent.putExtra("rsa_key_url",
				ServiceUtility.chkNull(rsa_url)
						.toString().trim());
		intent.putExtra(
				"billing_name",
				ServiceUtility.chkNull(B_FName)
						.toString().trim());
		intent.putExtra("billing_tel",
				ServiceUtility.chkNull(B_PhoneNo)
						.toString().trim());
		intent.putExtra(
				"billing_email",
				ServiceUtility.chkNull(B_Email)
						.toString().trim());
		// Billing country is always the value held in conty rather than a value from the order
		// reply.
		intent.putExtra(
				"billing_country",
				ServiceUtility.chkNull(conty)
						.toString().trim());
		intent.putExtra(
				"delivery_name",
				ServiceUtility.chkNull(D_FName)
						.toString().trim());
		intent.putExtra(
				"delivery_address",
				ServiceUtility.chkNull(D_Add)
						.toString().trim());
		intent.putExtra(
				"delivery_country",
				ServiceUtility.chkNull(D_Country)
						.toString().trim());
		intent.putExtra(
				"delivery_state",
				ServiceUtility.chkNull(D_State)
						.toString().trim());
		intent.putExtra(
				"delivery_city",
				ServiceUtility.chkNull(D_City)
						.toString().trim());
		intent.putExtra(
				"delivery_zip",
				ServiceUtility.chkNull(D_PostalCode)
						.toString().trim());
		intent.putExtra("delivery_tel",
				ServiceUtility.chkNull(D_PhoneNo)
						.toString().trim());
		startActivity(intent);
		finish();

	}


	/**
	 * Builds an App Indexing VIEW action, marked completed, that describes this page.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder()
				.setName("BuyProduct Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();


	}

	/**
	 * Acts only when a radio becomes checked. Unchecking the others fires this callback again with
	 * isChecked false, which is ignored, so the calls do not recurse. For example, tapping rd3
	 * unchecks rd1, rd2 and rd4 and sets paymethod to "PayUMoney".
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (buttonView.getId() == R.id.rd1) {
				Roazrpb1.setChecked(false);
				casefreeb4.setChecked(false);
				payurb1.setChecked(false);
				paymethod = "CCAvenue";
			}
			if (buttonView.getId() == R.id.rd2) {
				ccarb2.setChecked(false);
				casefreeb4.setChecked(false);
				payurb1.setChecked(false);
				paymethod = "Razorpay";
			}
			if (buttonView.getId() == R.id.rd4) {
				ccarb2.setChecked(false);
				Roazrpb1.setChecked(false);
				payurb1.setChecked(false);
				paymethod = "Cashfree";
			}
			if (buttonView.getId() == R.id.rd3) {
				ccarb2.setChecked(false);
				Roazrpb1.setChecked(false);
				casefreeb4.setChecked(false);
				paymethod = "PayUMoney";
			}
		}
	}

	/**
	 * The login screen signals success with result code 1, not RESULT_OK. Request 1 came from the
	 * cart icon and opens Cart; request 2 came from Pay and replays the Pay click.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.e("MainActivity",
				"request code " + requestCode + " resultcode " + resultCode + " data " + data);
		if (requestCode == 1) {
			if (resultCode == 1) {
				Intent i = new Intent(getApplicationContext(), Cart.class);
				startActivity(i);
			}
		} else if (requestCode == 2) {
			if (resultCode == 1) {
				// Replays the Pay click with the radio still checked, so onClick now finds status
				// 1 and places the order.
				Pay.callOnClick();
			}
		}
	}

	/**
	 * Builds the Razorpay options JSON and opens its checkout over this activity; the result comes
	 * back through onPaymentSuccess or onPaymentError.
	 */
	public void RozarPayment() {
		DecimalFormat df = new DecimalFormat("#0");
		final Checkout co = new Checkout();
		co.setKeyID("YOUR_RAZORPAY_KEY_ID");

		try {
			JSONObject options = new JSONObject();
			options.put("name", "Test Corp");
			options.put("description", "Demoing Charges");
			options.put("send_sms_hash", true);
			options.put("allow_rotation", true);
			options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
			options.put("currency", "INR");

			// Razorpay reads the amount in the currency's smallest unit, so "100" with INR means
			// 100 paise.
			options.put("amount", "100");

			JSONObject preFill = new JSONObject();
			preFill.put("email", "test@razorpay.com");
			preFill.put("contact", "9000000000");

			options.put("prefill", preFill);

			co.open(Payment_activity.this, options);
		} catch (Exception e) {
			Toast.makeText(Payment_activity.this, "Error in payment: " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onPaymentSuccess(String razorpayPaymentID) {

	}

	/**
	 * Expects a JSON response carrying an "error" object and toasts its description; text that is
	 * not JSON is caught and only its stack trace is printed.
	 */
	@Override
	public void onPaymentError(int code, String response) {
		Log.e("onPaymentError: ", Integer.toString(code) + ": " + response);

		try {
			JSONObject data = new JSONObject(response);
			JSONObject error = data.optJSONObject("error");
			Toast.makeText(this,
					"data: " + error.optString("description"),
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the star-rating dialog and keeps the chosen rating as float text such as "4.0". Apply
	 * with no rating yet asks the user to pick one; 1.0 to 3.0 lead to feedback and 4.0 or 5.0 to
	 * aws. Any other value, such as "3.5" or "0.0", matches no branch, so the dialog stays open.
	 */
	public void rating() {
		View promptsView = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid = alertDialogBuilder.create();
		// A transparent window background lets the inflated layout's own shape and corners show
		// instead of the default dialog frame.
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid.show();

		cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
		apply = (TextView) promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
				srtingno = String.valueOf(v);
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
				Log.e("srtingno", "srtingno" + srtingno);
				if (srtingno == null) {
					Toast.makeText(getApplicationContext(), "Please select rate",
							Toast.LENGTH_LONG).show();
				} else if (srtingno.equalsIgnoreCase("1.0") ||
						srtingno.equalsIgnoreCase("2.0") ||
						srtingno.equalsIgnoreCase("3.0")) {
					feedback();
					alertDialogAndroid.dismiss();
				} else if (srtingno.equalsIgnoreCase("4.0") ||
						srtingno.equalsIgnoreCase("5.0")) {
					aws();
					alertDialogAndroid.dismiss();

				}
			}
		});
	}

	public void aws() {
		View promptsView = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid3 = alertDialogBuilder.create();
		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
				Uri uri = Uri.parse("market://details?id=" +
						getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it as its own task.
				int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
				goToMarket.addFlags(flags);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" +
									getApplicationContext().getPackageName())));
				}
				alertDialogAndroid3.dismiss();

			}
		});
	}

	/**
	 * An intermediate dialog for low ratings; apply opens the detailed form in senddata, and
	 * cancel just closes it.
	 */
	public void feedback() {
		View promptsView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid1 = alertDialogBuilder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
	 * Builds the feedback form. Send stays disabled until the feedback text is non-empty, through
	 * checkValidation and mWatcher, and the email is checked only when Send is tapped.
	 * feedbackclass later reads the text straight from these views, so they must stay assigned
	 * until it runs.
	 */
	public void senddata() {
		View promptsView = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid2 = alertDialogBuilder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid2.show();

		send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply = (Button) promptsView.findViewById(R.id.send_apply);

		problem = (CheckBox) promptsView.findViewById(R.id.pro);
		improvement = (CheckBox) promptsView.findViewById(R.id.imp);
		feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
		emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
		// Sets Send's initial enabled state from the current feedback text before any typing; this
		// has to follow the view lookups above, because checkValidation reads those fields.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);

		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b == true) {
					problemFlag = "yes";
				} else {
					problemFlag = "no";
				}
			}
		});
		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b == true) {
					improvementFlag = "yes";
				} else {
					improvementFlag = "no";
				}
			}
		});

		send_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets both flags because the checkboxes are newly inflated each time the form
				// opens and start unchecked.
				problemFlag = "no";
				improvementFlag = "no";
				alertDialogAndroid2.dismiss();
			}
		});

		send_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("proorimpo", "proorimpo" + improvementFlag + "," + problemFlag);
				// Empty email shows the empty-field error; otherwise isValidEmail must pass before
				// the request is sent and the form closes.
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
	 * Enables Send only when the feedback text is non-empty; it relies on senddata having assigned
	 * feedbacktext and send_apply.
	 */
	private void checkValidation() {
		if (TextUtils.isEmpty(feedbacktext.getText())) {
			send_apply.setEnabled(false);
		} else {
			send_apply.setEnabled(true);
		}
	}

	/**
	 * Back always goes to Paymentmethodactivty and finishes this screen instead of popping to
	 * whatever was below.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), Paymentmethodactivty.class);
		startActivity(i);
		finish();
	}

	/**
	 * Shared by both form fields; only onTextChanged acts, and it re-evaluates Send after every
	 * edit, including edits to the email.
	 */
	TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkValidation();

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};


	/**
	 * Places the order for the selected gateway and, on success, hands off to that gateway.
	 * doInBackground writes OrderID and the address fields on a worker thread; AsyncTask ensures
	 * onPostExecute and later tasks on the main thread see those writes.
	 */
	public class SendDetailsnew extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		/**
		 * CheckOrderType "1" uses the standard placeOrder endpoint and "2" the custom-order one,
		 * each with the shipping id and gateway label URL-encoded. Any other value sets no URL
		 * here. The status comes from DATA[0].result.
		 */
		@Override
		protected String doInBackground(Void... params) {
			if (CheckOrderType.equalsIgnoreCase("1")) {
				url = WebAPI.Baseurlnew + "login/placeOrder?ship_id=" +
						URLEncoder.encode(String.valueOf(ShippID)) + "&pymethod=" +
						URLEncoder.encode(paymethod);
			} else if (CheckOrderType.equalsIgnoreCase("2")) {
				url = WebAPI.Baseurlnew + "customorder/placeOrder?ship_id=" +
						URLEncoder.encode(String.valueOf(ShippID)) + "&pymethod=" +
						URLEncoder.encode(paymethod);
			}
			// If parsing fails partway, fields read before the failing key keep their new values,
			// and Sts stays as it was (null on a fresh task).
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				OrderID = jsonobject.getString("orderId");
				Sts = jsonobject.getString("result");
				B_FName = jsonobject.getString("billing_firstname");
				B_PhoneNo = jsonobject.getString("billing_phoneno");
				B_Email = jsonobject.getString("billing_email");
				B_PostalCode = jsonobject.getString("billing_zipcode");
				D_FName = jsonobject.getString("shipping_firstname");
				D_Add = jsonobject.getString("shipping_address");
				D_City = jsonobject.getString("shipping_city");
				D_State = jsonobject.getString("shipping_state");
				D_Country = jsonobject.getString("shipping_country");
				D_PhoneNo = jsonobject.getString("shipping_phoneno");
				D_PostalCode = jsonobject.getString("shipping_zipcode");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		/**
		 * "success" dispatches to the gateway whose radio is still checked, "fail" shows a toast,
		 * and any other string does nothing.
		 */
		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				if (ccarb2.isChecked()) {
					ActivatePaymentGateway();
				} else if (Roazrpb1.isChecked()) {
					RozarPayment();
				} else if (casefreeb4.isChecked()) {
					// Cashfree needs a server-issued order token before its checkout can open, so
					// that runs as another task.
					new CaseFreePaymnet().execute();
				} else if (payurb1.isChecked()) {
					payuPay();
				}

			} else if (result.equalsIgnoreCase("fail")) {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Places an order through paymentorder.php with customer, bill, ship and gift ids, amount and
	 * gateway, and reads the full billing and shipping address, including last names. Its reply
	 * uses the key "order_id", not "orderId".
	 */
	public class SendDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String Sts;
		Jp jsonFetcherNew = new Jp();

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

			// URLEncoder.encode("") gives "", so the last two parameters are sent as
			// "&discountnn=&grandtotal=".
			String url = WebAPI.BaseUrl + "paymentorder.php?customerId=" +
					URLEncoder.encode(data.getid()) + "&bill_id=" +
					URLEncoder.encode(String.valueOf(BillId)) + "&ship_id=" +
					URLEncoder.encode(String.valueOf(ShippID)) + "&gift_id=" +
					URLEncoder.encode(String.valueOf(GiftID)) + "&amount=" +
					URLEncoder.encode(String.valueOf(amount)) + "&paymethod=" +
					URLEncoder.encode(paymethod) + "&discountnn=" + URLEncoder.encode("") +
					"&grandtotal=" + URLEncoder.encode("");

			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				OrderID = jsonobject.getString("order_id");
				Sts = jsonobject.getString("result");
				B_FName = jsonobject.getString("billing_firstname");
				B_LName = jsonobject.getString("billing_lastname");
				B_Add = jsonobject.getString("billing_address");
				B_City = jsonobject.getString("billing_city");
				B_State = jsonobject.getString("billing_state");
				B_Country = jsonobject.getString("billing_country");
				B_PhoneNo = jsonobject.getString("billing_phoneno");
				B_PostalCode = jsonobject.getString("billing_zipcode");

				D_FName = jsonobject.getString("shipping_firstname");
				D_LName = jsonobject.getString("shipping_lastname");
				D_Add = jsonobject.getString("shipping_address");
				D_City = jsonobject.getString("shipping_city");
				D_State = jsonobject.getString("shipping_state");
				D_Country = jsonobject.getString("shipping_country");
				D_PhoneNo = jsonobject.getString("shipping_phoneno");
				D_PostalCode = jsonobject.getString("shipping_zipcode");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				if (ccarb2.isChecked()) {

				} else if (Roazrpb1.isChecked()) {

				}
			} else if (result.equalsIgnoreCase("fail")) {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Tells the server a Razorpay payment completed. The URL is base, then the resource path, then
	 * the encoded OrderID, then "&userId=" and the id, so each resource string must end right
	 * where the order ID value begins.
	 */
	public class confroimorder extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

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
			if (CheckOrderType.equalsIgnoreCase("1")) {
				url = WebAPI.Baseurlnew + getResources().getString(R.string.razropaycompletorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			} else if (CheckOrderType.equalsIgnoreCase("2")) {
				url = WebAPI.Baseurlnew +
						getResources().getString(R.string.customrazropaycompletorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			}
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				Sts = jsonobject.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// pss "2" marks this thank-you page as coming from the Razorpay completion task; the
			// PayU completion task passes "1".
			if (result.equalsIgnoreCase("success")) {
				Intent i = new Intent(getApplicationContext(), Thankyoupagepayu.class);
				i.putExtra("ordid", OrderID);
				i.putExtra("amt", amount);
				i.putExtra("pss", "2");
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Reports a failed Razorpay payment through the matching fail endpoint. A "success" reply
	 * means the server recorded the failure and opens the failure screen; anything else shows
	 * "Order not placed".
	 */
	public class failorder extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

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
			if (CheckOrderType.equalsIgnoreCase("1")) {
				url = WebAPI.Baseurlnew + getResources().getString(R.string.razropayfailorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			} else if (CheckOrderType.equalsIgnoreCase("2")) {
				url = WebAPI.Baseurlnew +
						getResources().getString(R.string.customrazropayfailorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			}
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				Sts = jsonobject.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				Intent i = new Intent(getApplicationContext(), Paymentfialpayumony.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * PayU counterpart of confroimorder, run from the PayU success callback; it uses the payumony
	 * resource paths and passes pss "1" to the thank-you page.
	 */
	public class confroimorder1 extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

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
			if (CheckOrderType.equalsIgnoreCase("1")) {
				url = WebAPI.Baseurlnew + getResources().getString(R.string.payumonycompletorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			} else if (CheckOrderType.equalsIgnoreCase("2")) {
				url = WebAPI.Baseurlnew +
						getResources().getString(R.string.custompayumonycompletorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			}
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				Sts = jsonobject.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				Intent i = new Intent(getApplicationContext(), Thankyoupagepayu.class);
				i.putExtra("ordid", OrderID);
				i.putExtra("amt", amount);
				i.putExtra("pss", "1");
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * PayU counterpart of failorder, run from the PayU failure callback, and it opens the same
	 * failure screen.
	 */
	public class failorder1 extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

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
			if (CheckOrderType.equalsIgnoreCase("1")) {
				url = WebAPI.Baseurlnew + getResources().getString(R.string.payumonyfailorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			} else if (CheckOrderType.equalsIgnoreCase("2")) {
				url = WebAPI.Baseurlnew +
						getResources().getString(R.string.custompayumonyfailorder) +
						URLEncoder.encode(OrderID) + "&userId=" +
						userDetails.getid();
			}
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				Sts = jsonobject.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				Intent i = new Intent(getApplicationContext(), Paymentfialpayumony.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Sends the two flags, the feedback text and the email as URL-encoded query parameters. On
	 * "success" it resets both flags and thanks the user; other replies show nothing.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String Sts;
		Jp jsonFetcherNew = new Jp();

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
			String url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" +
					URLEncoder.encode(problemFlag) + "&Enhancements_Improvements=" +
					URLEncoder.encode(improvementFlag) + "&feedback_text=" +
					URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" +
					URLEncoder.encode(emailtext.getText().toString());
			JSONObject json = jsonFetcherNew.JsonGet(url);
			try {
				JSONObject jsonobject = json.getJSONArray("DATA").getJSONObject(0);
				Sts = jsonobject.getString("result");
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				problemFlag = "no";
				improvementFlag = "no";
				Toast.makeText(getApplicationContext(), "Thank you for your feedback.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fetches a Cashfree order token for the customer, order and amount, then opens
	 * DropCheckoutActivity with the token, order ID, order type and amount; this activity stays
	 * open underneath.
	 */
	public class CaseFreePaymnet extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String Sts;
		Jp jsonFetcherNew = new Jp();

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

			 // The amount is appended without URL encoding, unlike the order ID.
			 url = WebAPI.Baseurlnew + "login/getToken?customerId=" + userDetails.getid() +
					"&orderid=" + URLEncoder.encode(OrderID)+ "&amount=" + amount;
			JSONObject json = jsonFetcherNew.JsonGet(url);
			// String.valueOf turns a null reply into the text "null". new JSONObject("null") then
			// throws JSONException in onPostExecute, which is caught, so no checkout opens.
			Sts = String.valueOf(json);
			Log.e("jsonData-->", "jsonData--->" + Sts);
			return String.valueOf(json);
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			try {
				JSONObject json = new JSONObject(result);
				 // getString throws when "order_token" is absent, which skips the navigation and
				 // lands in the catch.
				 tokn = json.getString("order_token");
				Log.e("tokn-->","tokn--->"+tokn);

				Intent intent = new Intent(Payment_activity.this, DropCheckoutActivity.class);
				intent.putExtra("tkn",tokn);
				intent.putExtra("orderid",OrderID);
				intent.putExtra("CheckOrderType",CheckOrderType);
				intent.putExtra("amount",amount);
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the enabled-gateway flags and shows or hides the CCAvenue, PayU and Cashfree rows. For
	 * example {"DATA":[{"ccavenue":"1","payumoney":"0","cashfree":"1"}]} shows CCAvenue and
	 * Cashfree and hides PayU.
	 */
	public class checkpayment extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Payment_activity.this);
		String url;
		String resp;
		String Sts;
		Jp jsonFetcherNew = new Jp();

		@Override
		protected void onPreExecute() {
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			url = WebAPI.Baseurlnew + "home/paymentmoethodwork";
			JSONObject json = jsonFetcherNew.JsonGet(url);
			// The reply crosses to the main thread as text and is parsed again in onPostExecute.
			resp = json.toString();
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			try {
				JSONObject json = new JSONObject(result);
				JSONArray jsonarray = json.getJSONArray("DATA");
				JSONObject jsonobject = jsonarray.getJSONObject(0);

				// Only the text "1", in any case, shows a row; any other value hides it.
				if (jsonobject.getString("ccavenue").equalsIgnoreCase("1")){
					ccavnylay.setVisibility(View.VISIBLE);
				}else {
					ccavnylay.setVisibility(View.GONE);
				}

				if (jsonobject.getString("payumoney").equalsIgnoreCase("1")){
					payUMonylay.setVisibility(View.VISIBLE);
				}else {
					payUMonylay.setVisibility(View.GONE);
				}

				if (jsonobject.getString("cashfree").equalsIgnoreCase("1")){
					cashfreelay.setVisibility(View.VISIBLE);
				}else {
					cashfreelay.setVisibility(View.GONE);
				}

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Builds PayU CheckoutPro parameters from the amount, OrderID (used both as transaction id and
	 * in the product info, such as "Order ID: 1234") and the billing phone, first name and email,
	 * then opens PayU checkout. The user credential joins the key and the email with no separator.
	 */
	private void payuPay() {
		PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();

		builder.setAmount(amount)                          // Payment amount
				.setIsProduction(true)
				.setProductInfo("Order ID: " + OrderID)                     // Product Info
				.setKey("YOUR_PAYU_MERCHANT_KEY")                         // Merchant key
				.setPhone(B_PhoneNo)                          // Sender's phone number
				.setTransactionId(OrderID)                   // Merchant Transaction ID
				.setFirstName(B_FName)                        // Sender's first name
				.setEmail(B_Email)                           // Sender's email ID
				.setSurl("https://www.payumoney.com/mobileapp/payumoney/success.php")                         // Success URL (surl)
				.setFurl("https://www.payumoney.com/mobileapp/payumoney/failure.php")                         // Failure URL (furl)
				.setUserCredential("YOUR_PAYU_MERCHANT_KEY" + B_Email);       // User Credential

		// Success and failure each start a server report task keyed by OrderID; cancel and the
		// web-view hook do nothing, and errors are only logged.
		PayUCheckoutPro.open(
				this,
				builder.build(),
				new PayUCheckoutProListener() {

					@Override
					public void onPaymentSuccess(Object response) {
						//Cast response object to HashMap
						HashMap<String, Object> result = (HashMap<String, Object>) response;
						// The SDK response map holds the PayU and merchant responses as strings;
						// they are only logged, and the server report relies on OrderID alone.
						String payuResponse = (String) result.get("payuResponse");
						String merchantResponse = (String) result.get("merchantResponse");
						Log.e("payuResponse--->", "payuResponse-->" + payuResponse);
						Log.e("merchantResponse--->", "merchantResponse-->" + merchantResponse);
						new Payment_activity.confroimorder1().execute();
					}

					@Override
					public void onPaymentFailure(Object response) {
						//Cast response object to HashMap
						HashMap<String, Object> result = (HashMap<String, Object>) response;
						String payuResponse = (String) result.get("payuResponse");
						String merchantResponse = (String) result.get("merchantResponse");
						Log.e("payuResponse--->", "payuResponse-->" + payuResponse);
						Log.e("merchantResponse--->", "merchantResponse-->" + merchantResponse);
						new Payment_activity.failorder1().execute();
					}

					@Override
					public void onPaymentCancel(boolean isTxnInitiated) {
					}

					@Override
					public void onError(ErrorResponse errorResponse) {

						Log.e("errorMessage--->", "errorMessage-->" + errorResponse.getErrorMessage());
					}

					@Override
					public void setWebViewProperties(WebView webView, Object o) {
					}

					@Override
					public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
						// The SDK asks for each hash by name together with the string to hash. The
						// hash is computed locally with the salt and returned as a one-entry map
						// {hashName: hash}. If either value is empty, no reply is sent to the
						// listener.
						String hashName = valueMap.get("hashName");
						String hashData = valueMap.get("hashString");
						Log.e("hashData--->", "hashData-->" + hashData);
						if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
							String hash = HashGenerationUtils.generateHashFromSDK(hashData, "YOUR_PAYU_SALT");
							Log.e("hash--->", "hash-->" + hash);
							HashMap<String, String> dataMap = new HashMap<>();
							dataMap.put(hashName, hash);
							hashGenerationListener.onHashGenerated(dataMap);
						}
					}
				});

	}

	public void NewPayu() {

	}


}
