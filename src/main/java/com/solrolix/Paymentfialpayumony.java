/*
 * Shows the payment-failure screen: creating it starts a background fetch of an image address and
 * also opens a rating dialog. The continue button, the back image and the system back key all
 * start Home and finish this screen. SubCatDATA shows a progress dialog that cannot be cancelled,
 * fetches JSON through Jp and, when the first DATA entry reports success, loads that entry's image
 * into imagecuppon with Glide. The dialog from aws() sends the user to this app's store page or
 * simply closes.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONArray;
import org.json.JSONObject;

public class Paymentfialpayumony extends AppCompatActivity {
	Button conshop;
	ImageView Pro_Des_Back;
	Jp x=new Jp();
	AlertDialog alertDialogAndroid3;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	ImageView imagecuppon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymentfialpayumony);
		conshop = (Button) findViewById(R.id.contshop);
		Pro_Des_Back=(ImageView)findViewById(R.id.Pro_cont_back);
		conshop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Paymentfialpayumony.this, Home.class);
				startActivity(intent);
				finish();
			}
		});
		Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Paymentfialpayumony.this, Home.class);
				startActivity(intent);
				finish();
			}
		});
		// imagecuppon must be looked up before the task starts, because onPostExecute writes into
		// it.
		imagecuppon=(ImageView)findViewById(R.id.imagecuppon);
		// The fetch and the rating dialog run at the same time, so the progress dialog and the
		// rating dialog can both be on screen.
		new SubCatDATA().execute();
		aws();

	}
	public class SubCatDATA extends AsyncTask<Void , Void , String>{
		String resp;
		ProgressDialog mProgressDialog;
		public SubCatDATA(){
			mProgressDialog = new ProgressDialog(Paymentfialpayumony.this);
		}
		@Override
		protected void onPreExecute() {
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(Void... arg) {
			String path=WebAPI.Baseurlnew+"product/payuthankyouImg";
			// This runs on a background thread, and the response text is also kept in resp.
			return resp=x.JsonGet(path).toString();
		}
		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is dismissed before parsing so that it closes even when parsing
			// fails. Any parse error or missing key is swallowed, which leaves the image empty.
			mProgressDialog.dismiss();
			try{
				JSONObject js = new JSONObject(result);
				JSONArray ja=js.getJSONArray("DATA");
				// Only the first array entry is checked, and the case of its value is ignored. For
				// example, {"DATA":[{"result":"Success","image":"..."}]} matches.
				if(ja.getJSONObject(0).getString("result").equalsIgnoreCase("success"))
				{
					Glide.with(Paymentfialpayumony.this).load(ja.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagecuppon);
				}
			}catch(Exception e){}
		}
	}
	@Override
	public void onBackPressed() {
		// Back goes forward to Home instead of returning to the previous screen.
		startActivity(new Intent(Paymentfialpayumony.this,Home.class));
		finish();
	}
	public void aws()
	{
		// The view is inflated with no parent because the dialog supplies its own container
		// through setView.
		View view = LayoutInflater.from(this).inflate(R.layout.ratedilog,null);
		AlertDialog.Builder alertBuilderAndroid3 = new AlertDialog.Builder(this);
		alertBuilderAndroid3.setView(view);
		alertDialogAndroid3 = alertBuilderAndroid3.create();
		// The transparent window background lets only the shape drawn by the ratedilog layout
		// show.
		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid3.show();

		TextView aws_cancle=(TextView)view.findViewById(R.id.aws_cancle);
		TextView aws_apply=(TextView)view.findViewById(R.id.aws_apply);

		aws_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid3.dismiss();
			}
		});
		aws_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This app's own package name forms the store id in both the market and the web
				// address.
				final String appName = getApplicationContext().getPackageName();
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
					// These flags open the store in a separate task and keep it out of this app's
					// history.
					intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Fall back to the web store page when no market app is installed
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
				}

				// The dialog is dismissed after either store address is opened.
				alertDialogAndroid3.dismiss();
			}
		});


	}

}
