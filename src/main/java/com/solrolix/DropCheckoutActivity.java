/*
 * Posts an order token to the payment endpoint in the background and routes on the reported
 * status. onCreate copies the token, order id and amount from the launching intent.
 * CashfreePayment posts the token with WebViewActivity's static helpers. onPostExecute opens
 * Thankyoupagepayu with the order id and amount only for PAID, and Paymentfialpayumony otherwise.
 */
package com.solrolix;

import Utility.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import avenues.lib.testotpappnew.WebViewActivity;

import org.json.JSONObject;

/**
 * Cashfree payment: pays the order token that the shop got from Cashfree, then shows the
 * thank-you page when Cashfree answers the order paid and the failure page otherwise.
 */
public class DropCheckoutActivity extends Activity {
	static final String CASHFREE_URL = "https://api.cashfree.com/pg/orders/pay";
	String tkn, orderid, amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Intent i = getIntent();
		tkn = i.getStringExtra("tkn");
		orderid = i.getStringExtra("orderid");
		amount = i.getStringExtra("amount");
		new CashfreePayment().execute();
	}

	public class CashfreePayment extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			StringBuffer form = new StringBuffer();
			WebViewActivity.addToPostParams(form, "order_token", tkn);
			return WebViewActivity.post(Constants.gatewayUrl(CASHFREE_URL), form.toString());
		}

		@Override
		protected void onPostExecute(String result) {
			// status stays "" when the answer is null, is not JSON or lacks order_status, so each
			// such case reaches the failure page.
			String status = "";
			try {
				status = new JSONObject(result).getString("order_status");
			} catch (Exception e) {
				Log.e("Cashfree", "answer: " + result);
			}
			if (status.equals("PAID")) {
				Intent i = new Intent(getApplicationContext(), Thankyoupagepayu.class);
				i.putExtra("ordid", orderid);
				i.putExtra("amt", amount);
				i.putExtra("pss", "3");
				startActivity(i);
			} else {
				startActivity(new Intent(getApplicationContext(), Paymentfialpayumony.class));
			}
			// This screen closes on either branch, so back does not return to it.
			finish();
		}
	}
}
