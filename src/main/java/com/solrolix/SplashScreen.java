/*
 * Launch screen that settles the login state, starts the SDKs and a network check, then opens Home
 * after a 3-second delay. On every launch after the first, CheckLoginStat synchronously logs in
 * again with the credentials kept in the local db and writes the result to UserDetails. On the
 * first launch, a stored logged-in state is cleared instead. The permission request and its result
 * handler also lead to Home, and the back key offers to quit the process.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    /**
     * MyLog is set to 0 in onCreate, 1 in permission and onBackPressed, and 2 after a successful
     * CheckLoginStat login.
     */
    int MyLog;
    db dbHelper = new db(this);
    Jp jsonParser = new Jp();
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    UserDetails userDetails;
    String Name;
    String pass;
    String GGurl;
    String resp;
    Activity activity;
    /**
     * perm is true when fine location has not been granted, and permission() asks only in that
     * case. checkuseris holds the first-launch flag read in onCreate.
     */
    Boolean perm, checkuseris;
    private DotsProgressBar progressBar;
    /**
     * The request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        userDetails = new UserDetails(this);
        MyLog = 0;
        activity = this;
        //////checking permission/////////

        if (ContextCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            perm = true;
        } else {
            perm = false;
        }


        // The flag is read and then set to false at once, so the first-launch branch runs only
        // while the preference has never been written.
        checkuseris = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NEW_IS_FIRST_TIME_LAUNCH", true);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("NEW_IS_FIRST_TIME_LAUNCH", false).apply();
        if (!checkuseris) {
            Log.e("Not-->", "Not->Not fisrt time");
            CheckLoginStat();
        } else {
            // On a first launch with status already 1, the stored user row is deleted and the
            // status reset to 0, so no automatic login happens.
            if (userDetails.GetStatus() == 1) {
                Log.e("Is fist timr-->", "is -> fisrt time");
                // This local db shadows the field and is opened and closed within this block.
                db dbHelper = new db(this);
                dbHelper.open();
                dbHelper.deleteUser();
                dbHelper.close();
                userDetails.SetStatus(0);
            }
        }


        // The SDK is initialized before auto-init and full init are enabled. The deferred app-link
        // callback only logs what it receives.
        FacebookSdk.sdkInitialize(this);


        Log.e("Activity", "App Link Target URL:targetUrl " + activity.getIntent() + "");


        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        Log.e("Activity", "App Link Target URL:targetUrl 0: "+appLinkData+"");
                    }
                });

        // LoadMe only shows a warning; initProgress starts the delay regardless, so Home opens
        // even without a connection.
        LoadMe();
        initProgress();
    }

    private void permission() {
        if (perm) {
            MyLog = 1;
            // Requests the listed permissions together under MY_PERMISSIONS, and only when fine
            // location is missing.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET}
                    , MY_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS:
                // Only the first result (fine location, first in the request array) is checked.
                // Home starts either way, and a denial adds only a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), Home.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), Home.class));
                }
        }
    }

    public void LoadMe() {
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (!isInternetPresent) {
            // A missing connection only shows an alert; nothing is cancelled.
            connectionDetector.showAlertDialog(SplashScreen.this, "No Internet Connection", "You don't have internet connection.", false);
        }
    }

    /**
     * Reads the first stored user row: column 0 is the login name and column 1 the password. The
     * "fb" preference picks the request: "y" uses mainapi with the name only, "yes" uses mainapi2
     * with the name only, and anything else uses mainapi2 with the password and login_with=0. An
     * empty table throws on getString and is caught below.
     */
    public void CheckLoginStat() {
        try {
            dbHelper.open();
            Cursor cursor = dbHelper.getUser();
            cursor.moveToFirst();
            Name = cursor.getString(0);
            pass = cursor.getString(1);
            // Permits the blocking request below to run on the UI thread, which called this from
            // onCreate.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String temp = PreferenceManager.getDefaultSharedPreferences(this).getString("fb", "n");
            if (temp.equalsIgnoreCase("y")) {
                GGurl = WebAPI.BaseUrl + getResources().getString(R.string.mainapi) + URLEncoder.encode(Name) + "&login_with=1";
            } else if (temp.equalsIgnoreCase("yes")) {
                GGurl = WebAPI.BaseUrl + getResources().getString(R.string.mainapi2) + URLEncoder.encode(Name) + "&login_with=1";
            } else {
                GGurl = WebAPI.BaseUrl + getResources().getString(R.string.mainapi2) + URLEncoder.encode(Name) + "&password=" + URLEncoder.encode(pass) + "&login_with=0";
            }
            JSONObject json = jsonParser.JsonGet(GGurl);

            JSONArray abc1 = json.getJSONArray("DATA");
            JSONObject cde = abc1.getJSONObject(0);

            // On success, copies id, email and names into UserDetails and sets MyLog to 2. Any
            // other result sets status 0. An exception leaves the status as it was.
            if (cde.getString("result").equalsIgnoreCase("success")) {
                String id = cde.getString("id");
                String email = cde.getString("email");
                String fname = cde.getString("firstname");
                String lname = cde.getString("lastname");
                userDetails.SetStatus(1);
                userDetails.setid(id);
                userDetails.setMailId(email);
                userDetails.setFname(fname);
                userDetails.setLname(lname);
                MyLog = 2;

            } else {
                userDetails.SetStatus(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the db on every path, including a failed cursor read or request.
            dbHelper.close();
        }
    }

    @Override
    public void onBackPressed() {
        // YES kills the process. NO starts a fresh SplashScreen and finishes this one, which
        // repeats the login check and the delay.
        MyLog = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Leave Application?");
        builder.setMessage("Are you sure you want to leave the application?");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exiting application
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent in = new Intent(getApplicationContext(), SplashScreen.class);
                startActivity(in);
                finish();
            }
        });
        AlertDialog alert = builder.show();
        // Finds the platform's title divider and title view by resource name so both can be
        // coloured with R.color.titledivider.
        int titleDividerId = alert.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = alert.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(getResources().getColor(
                R.color.titledivider));
        int textViewId = alert.getContext().getResources()
                .getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) alert.findViewById(textViewId);
        tv.setTextColor(getResources().getColor(R.color.titledivider));
    }

    private void initProgress() {
        new DotsProgressBarTask().execute();
    }

 /**
  * Counts onResume calls so the conversion report below is sent only once per activity instance.
  */
 int increment=0;

    @Override
    protected void onResume() {
        if(increment==0) {
            AdWordsConversionReporter.reportWithConversionId(this.getApplicationContext(),
                    "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
            increment++;
        }
        super.onResume();
    }

    /**
     * Waits on a background thread and then opens Home from the UI thread. The splash activity
     * itself is not finished here.
     */
    class DotsProgressBarTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                // Sleeps for 3000 ms. An interrupt returns false, which skips opening Home.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Home starts only when the full delay ran without interruption.
            if (result) {
                Intent in = new Intent(getApplicationContext(), Home.class);
                startActivity(in);

            }
        }
    }
}
