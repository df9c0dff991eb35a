/*
 * Signs a customer in with an email and password, a Facebook account or a Google account, and
 * records a success in UserDetails, the local db and preferences. onCreate initialises both SDK
 * clients and wires the buttons. LoginTask, FacebookLogn and googleLogin each query the web
 * service in the background and copy the returned profile into UserDetails on success. Each then
 * finishes with result code 1 or toasts the server's message. The Google path follows the client's
 * callbacks: onStart connects, onConnectionFailed keeps a resolvable failure for
 * resolveSignInError, and onConnected reads the profile and starts googleLogin once the button was
 * tapped.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_page extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    Button Login, Signup;
    EditText un, pw;
    TextView Fp;
    /**
     * Local user store, opened and closed around each addUser call in the login tasks.
     */
    db dbHelper = new db(this);
    /**
     * Written from the background by whichever task succeeds, then copied into userDetails.
     */
    String MailId, id, Fname, Lname;
    Jp jsonFetcher = new Jp();
    /**
     * Shared by all three tasks; LoginTask returns it even when parsing fails, so it may carry the
     * value left by an earlier attempt, or null on the first attempt.
     */
    String resp;
    UserDetails userDetails = new UserDetails(Login_page.this);
    ImageView Pro_Des_Back;
    /**
     * Receives the SDK results that onActivityResult forwards.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    /**
     * mobilephone, emailid, fname and lname come from the profile callback; FacebookLogn copies
     * them into the MyFb fields before building its URLs.
     */
    String mobilephone, emailid, fname, lname, MyFbemail, MyFbFName, MyFbLName;
    LinearLayout facebook_btn;
    /**
     * Set by getProfileInformation once the Google profile and the account name have been read.
     */
    String GplsName, Gplsemail;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Read once in onCreate, where it only decides between tracking the page and showing the
     * offline dialog.
     */
    Boolean isInternetPresent = false;
    /**
     * The last failure that had a resolution; resolveSignInError reads it without a null check, so
     * onConnectionFailed must have stored one first.
     */
    private ConnectionResult mConnectionResult;
    /**
     * True from a Google button tap until the client connects or the resolution returns without
     * RESULT_OK; onConnectionFailed starts a resolution only while it is set.
     */
    private boolean mSignInClicked;
    /**
     * True while a resolution activity is out, so further connection failures are not resolved
     * again until onActivityResult clears it.
     */
    private boolean mIntentInProgress;
    /**
     * Request code of the Google resolution; onActivityResult passes every other code to the
     * Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 0;
    LinearLayout google_btn;
    ConnectionDetector cd;
    /**
     * GplsLogin records that the Google button was tapped, so onConnected starts googleLogin;
     * GplsData records that the profile was read, so a later tap starts googleLogin at once.
     */
    boolean GplsLogin = false;
    boolean GplsData = false;
    ImageView callUs, search, cart, menu;
    TextView home_cartitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The SDK is initialised before setContentView because the layout holds a LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login_new);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // Lifts StrictMode checks for this thread, so network calls made on the main thread are
        // not stopped by the policy; the Login button repeats this before each attempt.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Built with this activity for both callbacks and with the Plus login scope; the client
        // connects in onStart, not here.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API, new Plus.PlusOptions.Builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        facebookHashKey();
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(
                    "com.solrolix",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
        loginButton = (LoginButton) findViewById(R.id.login_button);
        un = (EditText) findViewById(R.id.Uname);
        pw = (EditText) findViewById(R.id.UPass);
        Login = (Button) findViewById(R.id.SignIn);
        Fp = (TextView) findViewById(R.id.NewPass);
        Signup = (Button) findViewById(R.id.SignUp);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);
        facebook_btn = (LinearLayout) findViewById(R.id.FB);
        google_btn = (LinearLayout) findViewById(R.id.Gpls);
        // Underlines the forgot-password text.
        Fp.setPaintFlags(Fp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Signup.setPaintFlags(Signup.getPaintFlags());

        facebook_btn.setOnClickListener(this);

        // Back opens Home on top without finishing this screen.
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i3 = new Intent(getApplicationContext(), Home.class);
                startActivity(i3);
            }
        });

        ConnectionDetector detector = new ConnectionDetector(Login_page.this);
        isInternetPresent = detector.isConnectingToInternet();
        // Page tracking runs only when a connection is present; otherwise only the offline dialog
        // appears, and the rest of the screen is still set up.
        if (isInternetPresent) {
            new TrackUserData(this).trackUser("Login Page");
        } else {
            detector.showAlertDialog(Login_page.this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }


        // Asks for email and the public profile; the email may still be missing from the profile,
        // which the callback below handles.
        loginButton.setReadPermissions("email", "public_profile");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("OnGraph", "------------------------");
                // After the SDK login, a profile request for id, first_name, email and last_name
                // runs asynchronously, and its callback starts FacebookLogn.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    mobilephone = object.getString("id");
                                    // Without an email in the profile, the account id is used in
                                    // its place for registration and login.
                                    if (object.has("email")) {
                                        emailid = object.getString("email");
                                    }else {
                                        emailid = mobilephone;
                                    }
                                    fname = object.getString("first_name");
                                    lname = object.getString("last_name");
                                    // The SDK session is ended right after the profile is read;
                                    // from here the app's own server login decides.
                                    LoginManager.getInstance().logOut();
                                    // A short email only produces a toast; FacebookLogn still
                                    // starts.
                                    if (emailid.length() < 4) {
                                        Toast.makeText(getApplicationContext(), "Invalid access token", Toast.LENGTH_LONG).show();
                                    }
                                    // A missing first or last name throws before this line, and
                                    // the empty catch leaves the user with no message and no
                                    // login.
                                    new FacebookLogn().execute();
                                } catch (JSONException jsn) {
                                }
                            }

                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,email,last_name");
                request.setParameters(parameters);
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), "Login attempt canceled.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("Error222", e.toString());
                Log.e("Error111", e.getMessage());
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Login attempt failed.", Toast.LENGTH_LONG).show();

            }
        });
        // If the profile was already read, a tap goes straight to googleLogin; otherwise it starts
        // the sign-in resolution, and onConnected completes the login once the client connects.
        google_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GplsLogin = true;
                if (GplsData) {
                    updateUI(true);
                } else {
                    // The analytics event is sent only below API level 31.
                    if (Build.VERSION.SDK_INT < 31) {
                        MyApplication.getInstance().trackEvent("Login", "google+", "google+ Login");
                    }
                    signInWithGplus();
                    Log.e("Glogin", "GloginGlogin");
                }
            }
        });
        // Sign-up and forgot-password both replace this screen, so back from them does not return
        // here.
        Signup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), SignUp.class);
                startActivity(intent);
                finish();
            }
        });
        Fp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), NewPass.class);
                startActivity(intent);
                finish();
            }
        });
        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // The email is checked before the password, so an attempt with both fields empty
                // marks only the email field.
                if (un.getText().toString().isEmpty()) {
                    un.setError("Please Fill Your Mail Id");
                } else if (pw.getText().toString().isEmpty()) {
                    pw.setError("Please Fill Your Password");
                } else {
                    // Closes the keyboard for both fields before the progress dialog appears.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(un.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(pw.getWindowToken(), 0);
                    if (Build.VERSION.SDK_INT < 31) {
                        MyApplication.getInstance().trackEvent("Login", "Login", "Local Login");
                    }
                    new LoginTask().execute();
                }
            }
        });
    }

    /**
     * Prints a Base64 SHA digest of each signing certificate to standard output and the log; a
     * missing package or algorithm is ignored.
     */
    private void facebookHashKey() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.solrolix",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                System.out.println("Print the hashKey for Facebook :" + hashKey);
                Log.d("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.e("MY KEY HASH:---->",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }

    public class LoginTask extends AsyncTask<Void, Void, String> {
        /**
         * Made together with the task and shown non-cancellable, so the screen stays blocked until
         * onPostExecute dismisses it.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Login_page.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // The email and password are URL-encoded into a GET query after the path from string
            // resources; this path sends login_with=0, where the social paths send 1.
            String URL = WebAPI.BaseUrl + getResources().getString(R.string.mainapi2) + URLEncoder.encode(un.getText().toString()) + "&password=" + URLEncoder.encode(pw.getText().toString()) + "&login_with=0";

            JSONObject json = jsonFetcher.JsonGet(URL);
            // A null answer or missing keys end in the empty catch, and resp is returned as it
            // stood.
            try {
                JSONArray jsonArray = json.getJSONArray("DATA");

                JSONObject jsonObject = jsonArray.getJSONObject(0);

                resp = jsonObject.getString("result");

                if (resp.equalsIgnoreCase("success")) {
                    // On success the profile goes into userDetails with status 1, the typed
                    // credentials into the local db, and LoginWith=Email into MY_PREFS_NAME.
                    id = jsonObject.getString("id");
                    MailId = jsonObject.getString("email");
                    Fname = jsonObject.getString("firstname");
                    Lname = jsonObject.getString("lastname");
                    userDetails.SetStatus(1);
                    userDetails.setid(id);
                    userDetails.setMailId(MailId);
                    userDetails.setFname(Fname);
                    userDetails.setLname(Lname);
                    dbHelper.open();
                    dbHelper.addUser(un.getText().toString(), pw.getText().toString());
                    dbHelper.close();
                    getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit().putString("LoginWith", "Email").commit();
                } else {
                    // A failed login returns the server's msg, which onPostExecute shows as a
                    // toast.
                    return jsonObject.getString("msg");
                }
            } catch (Exception e) {
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Comparing from the constant's side accepts a null result without throwing.
            if ("success".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Logged in", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                // Result code 1 with an empty intent tells the caller the login succeeded, and
                // this screen then closes.
                setResult(1, returnIntent);
                finish();
            } else
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }

    public class FacebookLogn extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Login_page.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The profile values are copied when the background work starts, after the callback
            // has set them.
            MyFbFName = fname;
            MyFbLName = lname;
            MyFbemail = emailid;
            // Registers first, with the email as both login and password and with the profile
            // names; the answer is ignored, so an existing account still goes on to the login.
            String url3 = WebAPI.BaseUrl + getResources().getString(R.string.register1) + URLEncoder.encode(MyFbemail) + "&password=" + URLEncoder.encode(MyFbemail) + "&firstname=" + URLEncoder.encode(MyFbFName) + "&lastname=" + URLEncoder.encode(MyFbLName);
            jsonFetcher.JsonGet(url3);

            // The login uses the mainapi path with login_with=1 and no password, unlike the
            // mainapi2 path of the email login.
            String URL = WebAPI.BaseUrl + getResources().getString(R.string.mainapi) + URLEncoder.encode(MyFbemail) + "&login_with=1";

            JSONObject json1 = jsonFetcher.JsonGet(URL);
            try {
                JSONArray jsonArray = json1.getJSONArray("DATA");

                JSONObject jsonObject = jsonArray.getJSONObject(0);

                resp = jsonObject.getString("result");

                if (resp.equalsIgnoreCase("success")) {
                    Log.e("GGurl11", "GGurl11--->" + jsonObject.getString("id"));
                    Log.e("GGurl11", "GGurl11--->" + jsonObject.getString("email"));
                    id = jsonObject.getString("id");
                    MailId = jsonObject.getString("email");
                    Fname = jsonObject.getString("firstname");
                    Lname = jsonObject.getString("lastname");
                    userDetails.SetStatus(1);
                    userDetails.setid(id);
                    userDetails.setMailId(MailId);
                    userDetails.setFname(Fname);
                    userDetails.setLname(Lname);
                    dbHelper.open();
                    // The email is stored as both name and password in the local db, and fb=y goes
                    // into the default preferences.
                    dbHelper.addUser(MyFbemail, MyFbemail);
                    dbHelper.close();
                    PreferenceManager.getDefaultSharedPreferences(Login_page.this).edit().putString("fb", "y").commit();
                    return resp;
                } else {
                    return jsonObject.getString("msg");
                }
            } catch (Exception e) {
                // Any exception gives null, which onPostExecute passes to the toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if ("success".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Logged in", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                setResult(1, returnIntent);
                finish();
            } else
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }

    public class googleLogin extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Login_page.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Registers as FacebookLogn does, but with the register path and the display name as
            // both first and last name; this answer is ignored too.
            String url3 = WebAPI.BaseUrl + getResources().getString(R.string.register) + URLEncoder.encode(Gplsemail) + "&password=" + URLEncoder.encode(Gplsemail) + "&firstname=" + URLEncoder.encode(GplsName) + "&lastname=" + URLEncoder.encode(GplsName);
            jsonFetcher.JsonGet(url3);

            // Then logs in through mainapi2 with login_with=1 and no password.
            String URL = WebAPI.BaseUrl + getResources().getString(R.string.mainapi2) + URLEncoder.encode(Gplsemail) + "&login_with=1";

            JSONObject json1 = jsonFetcher.JsonGet(URL);
            try {
                JSONArray jsonArray = json1.getJSONArray("DATA");

                JSONObject jsonObject = jsonArray.getJSONObject(0);

                resp = jsonObject.getString("result");

                if (resp.equalsIgnoreCase("success")) {
                    id = jsonObject.getString("id");
                    MailId = jsonObject.getString("email");
                    Fname = jsonObject.getString("firstname");
                    Lname = jsonObject.getString("lastname");
                    userDetails.SetStatus(1);
                    userDetails.setid(id);
                    userDetails.setMailId(MailId);
                    userDetails.setFname(Fname);
                    userDetails.setLname(Lname);
                    dbHelper.open();
                    dbHelper.addUser(Gplsemail, Gplsemail);
                    dbHelper.close();
                    // This path writes fb=yes to the default preferences, where the Facebook path
                    // writes y.
                    PreferenceManager.getDefaultSharedPreferences(Login_page.this).edit().putString("fb", "yes").commit();
                    return resp;
                } else {
                    // Reads the same first entry again to return its msg.
                    JSONArray jsonArray2 = json1.getJSONArray("DATA");
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(0);
                    return jsonObject2.getString("msg");
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if ("success".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Logged in", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                // On success the Google session is signed out before the screen closes; if the
                // client is connected, this also hides the form through updateUI(false).
                signOutFromGplus();
                setResult(1, returnIntent);
                finish();
            } else
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every code but RC_SIGN_IN goes to the Facebook callback manager; the Google resolution
        // comes back as 0.
        if (requestCode != 0) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed resolution clears the tap, so the next failure does not
            // relaunch the resolution on its own.
            if (resultCode != RESULT_OK) {
                mSignInClicked = false;
            }
            mIntentInProgress = false;
            // Reconnects after the resolution so that onConnected or onConnectionFailed can
            // follow.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        }
    }

    protected void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop tie the Google client to the time the screen
        // is visible.
        mGoogleApiClient.connect();
    }

    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    private void resolveSignInError() {
        Log.i("resolveSignInError()","method started");
        // Only a failure that offers a resolution is acted on; it is started for result with
        // RC_SIGN_IN, and if its intent cannot be sent the client reconnects.
        if (mConnectionResult.hasResolution()) {
            Log.i("resolveSignInError()","mConnectionResult.hasResolution() called");
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // A failure without a resolution shows the Play services error dialog and is not stored.
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
                    0).show();
            return;
        }
        // While a resolution is out, failures are ignored; otherwise the result is kept, and it is
        // resolved at once only if the user already tapped.
        if (!mIntentInProgress) {
            mConnectionResult = result;
            if (mSignInClicked) {
                resolveSignInError();
            }
        }

    }

    @Override
    public void onConnected(Bundle arg0) {
        // The profile is read on every connection, but googleLogin starts only after a Google
        // button tap.
        mSignInClicked = false;
        getProfileInformation();
        if (GplsLogin)
            updateUI(true);
    }

    private void updateUI(boolean isSignedIn) {
        // The login form is hidden for both arguments; only true starts googleLogin.
        LinearLayout scl = (LinearLayout) findViewById(R.id.lOGIN_SCROLL);
        scl.setVisibility(View.INVISIBLE);
        if (isSignedIn) {
            new googleLogin().execute();
        }
    }

    private void getProfileInformation() {
        try {
            String email;
            // Without a current person, a toast is shown and GplsData stays false.
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                String personName = currentPerson.getDisplayName();
                // If GET_ACCOUNTS is not granted, the method returns before reading the account
                // name, which leaves GplsData false.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                email = Plus.AccountApi.getAccountName(mGoogleApiClient);
                Gplsemail = email;
                GplsName = personName;
                GplsData = true;
                Log.e("Glogin", "GloginGplsemail");
            } else {
                Toast.makeText(getApplicationContext(),
                        "Person information is null", Toast.LENGTH_LONG).show();
                Log.e("Glogin", "GloginGplsemail");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // A suspended connection is reopened and the form is hidden.
        mGoogleApiClient.connect();
        updateUI(false);

    }

    private void signInWithGplus() {
        // Does nothing while a connection attempt is under way; otherwise it records the tap and
        // tries to resolve the stored failure.
        if (!mGoogleApiClient.isConnecting()) {
            mSignInClicked = true;
            resolveSignInError();
            Log.e("Glogin", "GloginGlogin");
        }
    }

    public void signOutFromGplus() {
        if (mGoogleApiClient.isConnected()) {
            // Clears the default account, then disconnects and reconnects the client and hides the
            // form.
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
            updateUI(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The custom Facebook layout forwards its tap to loginButton, whose callback was
        // registered in onCreate, and logs an analytics event.
        if (v == facebook_btn) {
            loginButton.performClick();
            MyApplication.getInstance().trackEvent("Login", "Facebook", "Facebook Login");
        }
    }
}
