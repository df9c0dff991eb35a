/*
 * Shows the confirmation screen after an order. onCreate reads the order id and amount from the
 * launching Intent, writes them into two TextViews and starts SubCatDATA. SubCatDATA fetches a
 * promotional image record from the server and, on a success result, loads that image into
 * imagecuppon with Glide. The continue button, the top back image and the back key each lead to
 * Home.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Thankyoupage extends Activity {
    TextView txtord, amount;
    Button conshop;
    String ordid, amt;
    Jp x = new Jp();
    ConnectionDetector cd;

    String fontPath = "fonts/Shadow Boxing.ttf";
    Boolean isInternetPresent = false;
    Jp j = new Jp();
    ImageView Pro_Des_Back,imagecuppon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyoupage);
        Intent i = getIntent();
        // Both extras are needed. ordid is only displayed, but amt is parsed as a float further
        // down, so a missing or non-numeric value makes Float.parseFloat throw and onCreate fail.
        ordid = i.getStringExtra("ordid");
        amt = i.getStringExtra("amt");
        amount = (TextView) findViewById(R.id.amt);
        conshop = (Button) findViewById(R.id.contshop);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);
        cd = new ConnectionDetector(Thankyoupage.this);
        isInternetPresent = cd.isConnectingToInternet();

        conshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Thankyoupage.this, Home.class);
                startActivity(i);
                // finish removes this screen, so pressing back from Home does not return to the
                // confirmation.
                finish();
            }
        });

        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unlike the continue button, this opens Home without calling finish, so the
                // confirmation stays beneath it on the back stack.
                Intent i = new Intent(getApplication(), Home.class);
                startActivity(i);
            }
        });

        txtord = (TextView) findViewById(R.id.ordid);
        txtord.setText("Order #: " + ordid);

        // The pattern forces two decimals and at least one integer digit: amt "12.5" prints
        // "Amount ($): 12.50" and ".5" prints "0.50".
        DecimalFormat precision = new DecimalFormat("#0.00");
        Float Amount;
        Amount = Float.parseFloat(amt);
        amount.setText("Amount ($): " + precision.format(Amount));
        // imagecuppon must be looked up before the task starts, because onPostExecute writes into
        // it.
        imagecuppon = (ImageView) findViewById(R.id.imagecuppon);
        new SubCatDATA().execute();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it jumps to Home, and finish drops this
        // activity.
        Intent i = new Intent(getApplication(), Home.class);
        startActivity(i);
        finish();
    }



    /**
     * onPreExecute shows the progress dialog on the main thread before the request starts,
     * doInBackground runs the request on a worker thread, and onPostExecute dismisses the dialog
     * when the response arrives.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Thankyoupage.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Neither the back key nor an outside touch closes the dialog, so it stays up until
            // onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String Url = WebAPI.Baseurlnew + "product/payuthankyouImg";
            resp = j.JsonGet(Url).toString();
            return resp;

        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // A malformed response, a missing key or an empty DATA array throws inside this block
            // and is caught below, so the screen simply shows no image.
            try {

                // The response is read as {"DATA":[{"result":..., "image":...}]}, and only the
                // first array element is used.
                JSONObject jsonOBJ = new JSONObject(result);
                JSONArray jsonArray = jsonOBJ.getJSONArray("DATA");
                String result_Sc = jsonArray.getJSONObject(0).getString("result");

                // The comparison ignores case, so "Success" also loads the image; any other result
                // leaves the view as laid out.
                if (result_Sc.equalsIgnoreCase("success")) {
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image
                    // on disk for reuse.
                    Glide.with(Thankyoupage.this)
                            .load(jsonArray.getJSONObject(0).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imagecuppon);

                }

            } catch (Exception e) {
            }
        }
    }



    public class thanks extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Thankyoupage.this);
        String Sts;
        Jp x = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            JSONObject res = x.JsonGet(WebAPI.Baseurlnew + "success.php?orderid=" + URLEncoder.encode(ordid));
            try {
                JSONArray Arr = res.getJSONArray("DATA");
                JSONObject jsonObject = Arr.getJSONObject(0);
                Sts = jsonObject.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return Sts;
        }


        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {
                Intent i = new Intent(Thankyoupage.this, Home.class);
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), "Order not placed", 1).show();
                Intent i = new Intent(Thankyoupage.this, Home.class);
                startActivity(i);
            }
        }
    }

}
