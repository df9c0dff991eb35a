/*
 * Collects a new account's name, email and password, checks them locally, then registers the
 * account with the web API and logs in at once with the same credentials. The submit listener runs
 * its checks in a fixed order and stops at the first failing field. DoSignUp is called only when
 * every check passes and ConnectionDetector reports a connection. DoSignUp makes two blocking GET
 * requests in turn through Jp: a sign-up call, and after a "success" a login call whose result is
 * written to UserDetails, the local db and shared preferences. The back arrow and the back key
 * both return to Login_page and finish this screen.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUp extends Activity {

    /**
     * DoSignUp reads these fields again when it builds both request URLs, so their text is what
     * was validated only if nothing edits it between the click and the call.
     */
    EditText Fname, Lname, Uemail, Upass, UconfPass;
    Button SignUp_2;
    ConnectionDetector cd;
    String TempMail, TempPass;
    /**
     * resp holds the sign-up "result" string, and GGurl holds the last sign-up URL that was built.
     */
    String resp, GGurl;

    Jp jsonParser = new Jp();
    Boolean isInternetPresent = false;
    UserDetails userDetails = new UserDetails(this);
    TextView home_cartitem;
    ImageView search, cart, callUs, menu;

    db dbHelper = new db(this);

    ImageView Pro_Des_Back, Pro_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);


        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);


        Fname = (EditText) findViewById(R.id.signupFName);
        Lname = (EditText) findViewById(R.id.signupLname);
        Uemail = (EditText) findViewById(R.id.signupEmail);
        Upass = (EditText) findViewById(R.id.signupPass);
        UconfPass = (EditText) findViewById(R.id.confirmsignupPass);
        SignUp_2 = (Button) findViewById(R.id.AddMyAccount);

        // Starts Login_page explicitly and finishes, so this screen does not stay on the back
        // stack.
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SignUp.this, Login_page.class);
                startActivity(i);
                finish();
            }
        });

        SignUp_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run top to bottom and only the first failure sets an error. For example,
                // with an empty first name and a bad email, only the first-name error shows until
                // that field is filled.
                if (Fname.getText().toString().isEmpty()) {
                    Fname.setError("This field cannot be empty");
                } else if (Lname.getText().toString().isEmpty()) {
                    Lname.setError("This field cannot be empty");
                } else if (Uemail.getText().toString().isEmpty()) {
                    Uemail.setError("This field cannot be empty");
                } else if (!isValidEmail(Uemail.getText().toString())) {
                    Uemail.setError("Invalid Email Id");
                } else if (Upass.getText().toString().isEmpty()) {
                    Upass.setError("This field cannot be empty");
                } else if (Upass.getText().toString().length() < 8) {
                    Upass.setError("Password length should be minimum 8 characters.");
                } else if (!Upass.getText().toString().equals(UconfPass.getText().toString())) {
                    UconfPass.setError("Password did not match");
                    Upass.setError("Password did not match");
                } else {

                    // Connectivity is tested only after all field checks pass, so an offline user
                    // still sees field errors first.
                    cd = new ConnectionDetector(SignUp.this);
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        // The analytics event is sent only when the device API level is below 31.
                        if (Build.VERSION.SDK_INT < 31) {
                            MyApplication application = MyApplication.getInstance();
                            application.trackEvent("SignUp", "SignUp", "Local SignUp");
                        }
                        // DoSignUp runs synchronously on the UI thread. trackUser("SignUp") is
                        // called after it returns, whatever the server answered.
                        DoSignUp();
                        new TrackUserData(SignUp.this).trackUser("SignUp");
                    } else {
                        cd.showAlertDialog(SignUp.this,
                                "No Internet Connection",
                                "You don't have internet connection.", false);
                    }
                }
            }
        });


    }

    /**
     * Builds the sign-up URL by appending the URL-encoded email to WebAPI.BaseUrl plus the
     * signuppage string resource, with no separator added, then adds the password, first name and
     * last name as query parameters.
     */
    public void DoSignUp() {

        // Permits all operations on the current thread, so the blocking Jp.JsonGet requests below
        // can run on the UI thread without a StrictMode violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        GGurl = WebAPI.BaseUrl + getResources().getString(R.string.signuppage) + URLEncoder.encode(Uemail.getText().toString()) + "&password=" + URLEncoder.encode(Upass.getText().toString()) + "&firstname=" + URLEncoder.encode(Fname.getText().toString()) + "&lastname=" + URLEncoder.encode(Lname.getText().toString());
        JSONObject json = jsonParser.JsonGet(GGurl);
        try {
            // The response must be an object with a "DATA" array whose first element has "result".
            // A null json, a missing key or an empty array throws, and the outer catch ends the
            // method with no message shown.
            JSONArray abc1 = json.getJSONArray("DATA");
            JSONObject cde = abc1.getJSONObject(0);
            resp = cde.getString("result");

            // The comparison ignores case, so "SUCCESS" also counts as success.
            if (resp.equalsIgnoreCase("success")) {
                Toast.makeText(getApplicationContext(), "Your account has been successfully created", Toast.LENGTH_LONG).show();

                // Logs in with the same email and password and login_with=0, the same form
                // SplashScreen.CheckLoginStat uses for password logins.
                String URLLoginResult = WebAPI.BaseUrl + getResources().getString(R.string.mainapi2) + URLEncoder.encode(Uemail.getText().toString()) + "&password=" + URLEncoder.encode(Upass.getText().toString()) + "&login_with=0";
                JSONObject json2 = jsonParser.JsonGet(URLLoginResult);
                try {
                    JSONArray abc2 = json2.getJSONArray("DATA");
                    JSONObject cde2 = abc2.getJSONObject(0);
                    String mstr = cde2.getString("result");
                    if (mstr.equalsIgnoreCase("success")) {
                        String id = cde2.getString("id");
                        String email = cde2.getString("email");
                        String fname = cde.getString("firstname");
                        String lname = cde.getString("lastname");
                        // Status 1 marks the user as logged in for the screens that read
                        // UserDetails.
                        userDetails.SetStatus(1);
                        userDetails.setid(id);
                        userDetails.setMailId(email);
                        userDetails.setFname(fname);
                        userDetails.setLname(lname);

                        dbHelper.open();
                        // Stores the credentials that SplashScreen.CheckLoginStat reads back
                        // through getUser to log in again on later launches.
                        dbHelper.addUser(Uemail.getText().toString(), Upass.getText().toString());
                        dbHelper.close();
                        // commit writes the "LoginWith" value synchronously before the toast and
                        // finish.
                        getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit().putString("LoginWith", "Email").commit();
                        Toast.makeText(getApplicationContext(), "Loged in", Toast.LENGTH_LONG).show();
                    } else {
                        String msg = cde2.getString("msg");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ev) {

                }
                // Runs after every successful sign-up, whether or not the login succeeded.
                finish();

            } else {
                // On a non-success result, DATA[0] is read again and its "msg" text is shown to
                // the user.
                JSONArray abc = json.getJSONArray("DATA");
                JSONObject cde2 = abc.getJSONObject(0);
                String msg = cde2.getString("msg");
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter and one of @ # $ %,
     * with 8 to 50 characters in total. For example, "Abcdef1@" matches.
     */
    private static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,50})";

    /**
     * Returns false for null. String.matches requires the whole password to fit the pattern.
     */
    public boolean validate(final String password) {
        if (password == null) {
            return false;
        }
        return password.matches(PASSWORD_PATTERN);
    }


    /**
     * Compiles the regex on each call. It requires a digit, an uppercase letter, one of @#$%^&+=!,
     * no whitespace and at least 8 characters, but no lowercase letter, so "ABCDEF1!" passes.
     */
    public static boolean isValidPassword(String strPassword) {
        final Pattern VALID_PASSWORD_REGEX = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])" +
                "(?=\\S+$).{8,}$");
        boolean result = false;

        if (VALID_PASSWORD_REGEX.matcher(strPassword).matches()) {
            result = true;
        }
        return result;
    }

    /**
     * super.onBackPressed finishes this activity first; Login_page is then started explicitly so
     * the user lands on the login screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(SignUp.this, Login_page.class);
        startActivity(i);
        finish();
    }
}
