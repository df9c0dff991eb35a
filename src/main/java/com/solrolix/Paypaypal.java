/*
 * Reads the order's txnid, amount, names, email and product name from the launching Intent, and an
 * AsyncTask posts them as PayPal form fields to the URL that Constants.gatewayUrl derives from
 * PAYPAL_URL. onPostExecute searches the reply text for payment_status=Completed and opens
 * Thankyoupage with the order id and amount, or else Paymentfialpayumony.
 */
package com.solrolix;

import Utility.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import avenues.lib.testotpappnew.WebViewActivity;

/**
 * PayPal payment: posts the order in US dollars to PayPal, then shows the thank-you page when
 * PayPal answers the payment completed and the failure page otherwise.
 */
public class Paypaypal extends Activity {
	static final String PAYPAL_URL = "https://www.paypal.com/cgi-bin/webscr";
	String txnid, amount, fname, lname, email, Pname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Intent i = getIntent();
		txnid = i.getStringExtra("txnid");
		amount = i.getStringExtra("amount");
		fname = i.getStringExtra("fname");
		lname = i.getStringExtra("lname");
		email = i.getStringExtra("email");
		Pname = i.getStringExtra("Pname");
		// The extras are read above before execute, so the background task sees them already set.
		new PaypalPayment().execute();
	}

	public class PaypalPayment extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			StringBuffer form = new StringBuffer();
			// "_xclick" is PayPal's single-item Buy Now command; invoice carries txnid so the
			// payment can be matched to this order.
			WebViewActivity.addToPostParams(form, "cmd", "_xclick");
			WebViewActivity.addToPostParams(form, "business", "YOUR_PAYPAL_BUSINESS_EMAIL");
			WebViewActivity.addToPostParams(form, "item_name", Pname);
			WebViewActivity.addToPostParams(form, "invoice", txnid);
			WebViewActivity.addToPostParams(form, "amount", amount);
			// The amount is passed on as received and charged in US dollars.
			WebViewActivity.addToPostParams(form, "currency_code", "USD");
			WebViewActivity.addToPostParams(form, "first_name", fname);
			WebViewActivity.addToPostParams(form, "last_name", lname);
			WebViewActivity.addToPostParams(form, "email", email);
			return WebViewActivity.post(Constants.gatewayUrl(PAYPAL_URL), form.toString());
		}

		@Override
		protected void onPostExecute(String result) {
			// A null reply counts as a failure, the same as any reply without the completed
			// status.
			if (result != null && result.indexOf("payment_status=Completed") != -1) {
				Intent i = new Intent(getApplicationContext(), Thankyoupage.class);
				i.putExtra("ordid", txnid);
				i.putExtra("amt", amount);
				startActivity(i);
			} else {
				startActivity(new Intent(getApplicationContext(), Paymentfialpayumony.class));
			}
			// Both branches finish this activity, so back from the next page does not return here.
			finish();
		}
	}
}
