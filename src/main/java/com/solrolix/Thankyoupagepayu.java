/*
 * Confirmation screen for an online payment. onCreate reads the order id, amount and a
 * payment-method code from the Intent and shows them. It then starts SubCatDATA to fetch and
 * display a promotional image, opens a dialog asking for a store rating, and logs a Firebase
 * purchase event. The progress dialog appears first, because AsyncTask calls onPreExecute
 * synchronously inside execute, and the rating dialog is shown right after. The continue button,
 * the top back image and the back key each open Home and finish this activity.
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
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class Thankyoupagepayu extends AppCompatActivity {

    TextView txtord,pyamentmode,amount;
    Button conshop;
    String ordid,amt,pss;
    Jp x = new Jp();
    ConnectionDetector cd;
    /**
     * This is held as a field so that the click listeners created in aws can dismiss the dialog
     * they belong to.
     */
    AlertDialog alertDialogAndroid3;
    Boolean isInternetPresent = false;
    Jp j = new Jp();
    ImageView Pro_Des_Back,imagecuppon;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyoupagepayu);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent i = getIntent();
        ordid = i.getStringExtra("ordid");
        amt = i.getStringExtra("amt");
        // pss selects the payment-method label: "1", "2" and "3" map to three providers, and any
        // other value leaves pyamentmode with its layout text. A null pss would throw on
        // equalsIgnoreCase.
        pss = i.getStringExtra("pss");
        pyamentmode = (TextView)findViewById(R.id.pyamentmode);
        amount = (TextView)findViewById(R.id.amt);
        conshop = (Button)findViewById(R.id.contshop);
        Pro_Des_Back = (ImageView)findViewById(R.id.Pro_cont_back);

        conshop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Thankyoupagepayu.this, Home.class);
                startActivity(i);
                finish();
            }
        });

        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Thankyoupagepayu.this, Home.class);
                startActivity(i);
                finish();
            }
        });


        txtord = (TextView)findViewById(R.id.ordid);
        txtord.setText("Order #: "+ordid);
        // The amount string is shown exactly as passed, with no rounding or reformatting.
        amount.setText("Amount : "+amt);
        if (pss.equalsIgnoreCase("1"))
        {
            pyamentmode.setText("Payment Method: PayUmoney");
        }
        else if (pss.equalsIgnoreCase("2"))
        {
            pyamentmode.setText("Payment Method: Razorpay");

        }
        else if (pss.equalsIgnoreCase("3"))
        {
            pyamentmode.setText("Payment Method: CaseFree");

        }
        imagecuppon = (ImageView) findViewById(R.id.imagecuppon);

        // Starting the task first means its progress dialog is already on screen when aws shows
        // the rating dialog.
        new SubCatDATA().execute();

        aws();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ordid);
        // VALUE takes a number, so amt is parsed here: "499.00" gives 499.0. A missing or
        // non-numeric amt throws at this point, after both dialogs are already shown.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE,Double.parseDouble(amt));
        // PURCHASE is the standard Firebase purchase event, with the order id sent as the item id.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);


    }

    @Override
    public void onBackPressed() {
        Intent i=new Intent(Thankyoupagepayu.this,Home.class);
        startActivity(i);
        finish();
    }

    /**
     * The progress dialog is shown before the request, the request runs on a worker thread, and
     * the image is loaded into imagecuppon only when the first DATA entry reports "success",
     * ignoring case.
     */
    public class SubCatDATA extends AsyncTask<Void,Void,String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Thankyoupagepayu.this);
        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String Url = WebAPI.Baseurlnew+"product/payuthankyouImg";
            // The response is handed to onPostExecute as a String and parsed again there on the
            // main thread.
            resp = j.JsonGet(Url).toString();
            return resp;

        }
        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Any parse error, missing key or empty DATA array ends in the catch below and leaves
            // imagecuppon as laid out.
            try {

                JSONObject jsonOBJ = new JSONObject(result);
                JSONArray jsonArray = jsonOBJ.getJSONArray("DATA");
                String result_Sc = jsonArray.getJSONObject(0).getString("result");

                if (result_Sc.equalsIgnoreCase("success")) {
                    Glide.with(Thankyoupagepayu.this)
                            .load(jsonArray.getJSONObject(0).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imagecuppon);
                }
            } catch (Exception e) {
            }
        }
    }

    // Shows the dialog that asks the user to rate the app in the store.
    public void aws() {
        LayoutInflater li = LayoutInflater.from(this);
        View deleteDialogView = li.inflate(R.layout.ratedilog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(deleteDialogView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        // A transparent window background lets only the inflated layout's own background show,
        // instead of the default dialog frame.
        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        // The buttons are looked up in the inflated dialog view, not in the activity layout,
        // because they belong to the dialog.
        TextView aws_cancle = (TextView) deleteDialogView.findViewById(R.id.aws_cancle);
        TextView aws_apply = (TextView) deleteDialogView.findViewById(R.id.aws_apply);


        aws_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });


        aws_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme targets an installed store app for this package. If no app
                // handles it, the catch falls back to the web store page.
                Uri uri = Uri.parse("market://details?id=" +  getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                // NO_HISTORY keeps the store screen out of the history stack, and NEW_DOCUMENT
                // with MULTIPLE_TASK opens it in its own task, separate from this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
                }
                // The dialog is dismissed after either launch path, so returning to the app shows
                // the confirmation without the prompt.
                alertDialogAndroid3.dismiss();

            }
        });
    }




}
