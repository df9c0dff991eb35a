/*
 * Runs a two-step exchange with the payment gateway off the main thread, then routes to a status
 * screen. onCreate keeps the launching intent and resolves the transaction URL. RenderView first
 * posts the access code and order id to the key URL. It then encrypts amount and currency with the
 * returned key and posts the full order form with it. onPostExecute turns the answer into a status
 * text by substring search and hands it to StatusActivity; addToPostParams and post are static and
 * DropCheckoutActivity uses them too.
 */
package avenues.lib.testotpappnew;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.solrolix.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import Utility.Constants;
import Utility.RSAUtility;
import Utility.ServiceUtility;

/**
 * CCAvenue payment: fetches the merchant's RSA key from rsa_key_url, encrypts the amount and
 * currency with it, posts the order to the gateway and hands the status in the gateway's answer
 * to StatusActivity.
 */
public class WebViewActivity extends Activity {
	Intent mainIntent;
	String transUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mainIntent = getIntent();
		transUrl = Constants.gatewayUrl(Constants.TRANS_URL);
		new RenderView().execute();
	}

	private class RenderView extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			StringBuffer params = new StringBuffer();
			// Only these two fields go to the key request; a missing extra is left out of the form
			// instead of being sent empty.
			addToPostParams(params, "access_code", mainIntent.getStringExtra("access_code"));
			addToPostParams(params, "order_id", mainIntent.getStringExtra("order_id"));
			String vResponse = post(mainIntent.getStringExtra("rsa_key_url"), params.toString());
			// A null answer becomes "" through chkNull, so the check short-circuits before indexOf
			// is reached; a null or empty answer, or one containing ERROR anywhere, ends the task
			// with null, which reads as Status Not Known.
			if (ServiceUtility.chkNull(vResponse).equals("") || vResponse.indexOf("ERROR") != -1) {
				return null;
			}
			// Only amount and currency are encrypted, with the trimmed answer as key; a null
			// result also ends with Status Not Known.
			String encVal = RSAUtility.encrypt("amount=" + mainIntent.getStringExtra("amount")
					+ "&currency=" + mainIntent.getStringExtra("currency"), vResponse.trim());
			if (encVal == null) {
				return null;
			}
			params = new StringBuffer();
			for (String key : new String[] { "access_code", "merchant_id", "order_id", "redirect_url",
					"cancel_url", "billing_name", "billing_address", "billing_country", "billing_state",
					"billing_city", "billing_zip", "billing_tel", "billing_email", "delivery_name",
					"delivery_address", "delivery_country", "delivery_state", "delivery_city",
					"delivery_zip", "delivery_tel" }) {
				addToPostParams(params, key, mainIntent.getStringExtra(key));
			}
			addToPostParams(params, "enc_val", encVal);
			return post(transUrl, params.toString());
		}

		@Override
		protected void onPostExecute(String html) {
			String status;
			// The tests run in this order and are case-sensitive, so an answer containing both
			// Failure and Success reads as declined.
			if (html == null) {
				status = "Status Not Known!";
			} else if (html.indexOf("Failure") != -1) {
				status = "Transaction Declined!";
			} else if (html.indexOf("Success") != -1) {
				status = "Transaction Successful!";
			} else if (html.indexOf("Aborted") != -1) {
				status = "Transaction Cancelled!";
			} else {
				status = "Status Not Known!";
			}
			Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
			intent.putExtra("transStatus", status);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * PARAMETER_SEP goes only between pairs, and a null value adds nothing; adding access_code A
	 * and then order_id 7 gives access_code, PARAMETER_EQUALS, A, PARAMETER_SEP, order_id,
	 * PARAMETER_EQUALS, 7. Values are URL-encoded with the platform's default charset.
	 */
	public static void addToPostParams(StringBuffer params, String key, String value) {
		if (value != null) {
			if (params.length() > 0) {
				params.append(Constants.PARAMETER_SEP);
			}
			params.append(key).append(Constants.PARAMETER_EQUALS).append(URLEncoder.encode(value));
		}
	}

	/**
	 * Posts the form to url and returns the answer's text, or null when it cannot be had.
	 */
	public static String post(String url, String form) {
		try {
			// A bad URL, a failed connection or an error status raised by getInputStream all end
			// in the catch, which logs and returns null.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the answer in 4096-byte chunks until read returns -1, then decodes the whole
			// of it as UTF-8.
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("WebViewActivity", "post " + url + ": " + e);
			return null;
		}
	}
}
