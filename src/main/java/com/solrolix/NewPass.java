/*
 * Forgot-password screen: the send button checks the email format, then connectivity, and only
 * then asks the server's forgotpassword endpoint to reset the password for that address. The
 * request runs synchronously on the click, and the server's message is shown as a toast. A
 * "success" result, like the back arrow or back key, returns to Login_page and closes this screen.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

public class NewPass extends Activity {

    EditText Uemail;
    Button SendPass;
    ConnectionDetector cd;
    Jp jsonParser = new Jp();
    ImageView Pro_Des_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pass);

        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);
        Uemail = (EditText) findViewById(R.id.forgotEmail);
        SendPass = (Button) findViewById(R.id.SendPass);

        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SendPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes before the connectivity check, so an invalid address never
                // leads to a network call.
                if (!SignUp.isValidEmail(Uemail.getText().toString())) {
                    Uemail.setError("Invalid Email Id");
                } else {
                    cd = new ConnectionDetector(NewPass.this);
                    if (cd.isConnectingToInternet()) {
                        DoSend();
                    } else {
                        cd.showAlertDialog(NewPass.this,
                                "No Internet Connection",
                                "You don't have internet connection.", false);
                    }
                }
            }
        });
    }

    public void DoSend() {

        // DoSend is called from the click handler on the main thread, so network access is
        // permitted here for the blocking request that follows.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/forgotpassword?email=" + URLEncoder.encode(Uemail.getText().toString()));
        try {
            // The reply is read as {"DATA":[{"msg":...,"result":...}]}; a null reply or a missing
            // key throws into the catch below, which shows no toast and leaves the screen as it
            // is.
            JSONObject cde = json.getJSONArray("DATA").getJSONObject(0);
            Toast.makeText(getApplicationContext(), cde.getString("msg"), Toast.LENGTH_LONG).show();
            // Only "success", in any letter case, leaves the screen; on any other result the
            // message stays and the user can try again.
            if (cde.getString("result").equalsIgnoreCase("success")) {
                onBackPressed();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then Login_page is started and this activity finished,
        // so a successful send and the back arrow both end on the login screen.
        super.onBackPressed();
        Intent i = new Intent(NewPass.this, Login_page.class);
        startActivity(i);
        finish();
    }
}
