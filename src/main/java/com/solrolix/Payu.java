/*
 * Same flow as the PayPal screen, but with PayU's form fields and a hash computed over the order
 * values with the merchant salt. The result page is Thankyoupagepayu when the reply contains
 * status=success, and Paymentfialpayumony otherwise.
 */
package com.solrolix;

import Utility.Constants;
import Utility.HashGenerationUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import avenues.lib.testotpappnew.WebViewActivity;

/**
 * PayUmoney payment: posts the order with its hash to the PayU gateway, then shows the thank-you
 * page when the gateway answers paid and the failure page otherwise.
 */
public class Payu extends Activity {
	static final String PAYU_URL = "https://secure.payu.in/_payment";
	String txnid, amount, fname, email, Pname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Intent i = getIntent();
		txnid = i.getStringExtra("txnid");
		amount = i.getStringExtra("amount");
		fname = i.getStringExtra("fname");
		email = i.getStringExtra("email");
		Pname = i.getStringExtra("Pname");
		new PayuPayment().execute();
	}

	public class PayuPayment extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			String key = "YOUR_PAYU_MERCHANT_KEY";
			// Values are joined as key|txnid|amount|productinfo|firstname|email followed by empty
			// slots for the unused fields; they must equal the posted fields below exactly, or the
			// gateway's own hash of them will not match. The salt goes only into the hash and is
			// never posted.
			String hash = HashGenerationUtils.generateHashFromSDK(key + "|" + txnid + "|" + amount + "|"
					+ Pname + "|" + fname + "|" + email + "|||||||||||", "YOUR_PAYU_SALT");
			StringBuffer form = new StringBuffer();
			WebViewActivity.addToPostParams(form, "key", key);
			WebViewActivity.addToPostParams(form, "txnid", txnid);
			WebViewActivity.addToPostParams(form, "amount", amount);
			WebViewActivity.addToPostParams(form, "productinfo", Pname);
			WebViewActivity.addToPostParams(form, "firstname", fname);
			WebViewActivity.addToPostParams(form, "email", email);
			// surl and furl are the pages PayU returns to after success and after failure.
			WebViewActivity.addToPostParams(form, "surl", "https://www.payumoney.com/mobileapp/payumoney/success.php");
			WebViewActivity.addToPostParams(form, "furl", "https://www.payumoney.com/mobileapp/payumoney/failure.php");
			WebViewActivity.addToPostParams(form, "hash", hash);
			return WebViewActivity.post(Constants.gatewayUrl(PAYU_URL), form.toString());
		}

		@Override
		protected void onPostExecute(String result) {
			// A plain substring search on the raw reply: status=success anywhere in it counts as
			// paid, and a null reply counts as failed.
			if (result != null && result.indexOf("status=success") != -1) {
				Intent i = new Intent(getApplicationContext(), Thankyoupagepayu.class);
				i.putExtra("ordid", txnid);
				i.putExtra("amt", amount);
				// Only this success path adds pss, set to "1"; the PayPal screen sends no such
				// extra.
				i.putExtra("pss", "1");
				startActivity(i);
			} else {
				startActivity(new Intent(getApplicationContext(), Paymentfialpayumony.class));
			}
			// Finishing in both branches keeps this screen out of the back stack.
			finish();
		}
	}
}
