/*
 * Presents the cake step of a custom order. The user picks a weight from a horizontal row, picks
 * one cake from either of two vertical lists, and sets an egg Yes/No choice. The user can then ask
 * the server for a price, or carry every choice, together with the order details from the
 * launching Intent, on to CutomOrderOpationprocombo. The choices live in shared fields (Waighid,
 * CakeID1, caketype, eggornot); the list adapters and radio listeners write them, and the Next and
 * Check Price handlers read them. getCakeDedatis fills all three lists from one response,
 * ForCheckPrice fetches a total, cartitem refreshes the header's item count and feedbackclass
 * sends feedback. The header also offers a popup menu, cart, search and call actions, plus a
 * rating dialog that leads to a feedback form or an app store page.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solrolix.Cart;
import com.solrolix.ConnectionDetector;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.ExtraDeliveryCharges;
import com.solrolix.Jp;
import com.solrolix.Login_page;
import com.solrolix.MenuPage;
import com.solrolix.MyAccount;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SplashScreen;
import com.solrolix.TrackOrder;
import com.solrolix.UserDetails;
import com.solrolix.db;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single activity that also holds its list item classes, adapters, async tasks and spacing
 * decorations as inner classes, so all of them can read and write the activity's selection fields
 * directly.
 */
public class Customorderpagecombotwo extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult to recognise the answer to the call permission prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Price query built by the Check Price handler and read by ForCheckPrice.doInBackground, which
     * appends the delivery date; it must be assigned before that task is executed.
     */
    String Cehckpriceurl;
    /**
     * Weight options parsed from the "cakeweight" array; FlowerstypeSubCatListAdapter keeps a
     * reference to this same list object.
     */
    List<FlowerstypeSubCatpro> FlowerstypeSubCatDataAdapterClassList;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    LinearLayout laypapaperapck, layglassvase, layflowerBasket;
    RecyclerView flowerstypecatrecycler_view, flowerscatrecycler_view, flowerstypecatCityrecycler_view, flowerstypecatPricerecycler_view, flowerstypecatOccasionrecycler_view;
    private RecyclerView PaperpacCatrecycler_view, BasketcCatrecycler_view;
    FlowerstypeSubCatListAdapter FlowerstypeSubCatrecyclerViewadapter;
    /**
     * Shared by ForCheckPrice, cartitem and getCakeDedatis: each passes a URL to x.JsonGet and
     * reads a JSONObject back. feedbackclass creates its own instance instead.
     */
    Jp x = new Jp();
    PaperpacListAdapter PaperpacCatrecyclerViewadapter;
    List<Paperpackpro> PaperpacDataAdapterClassList;
    ImageView Pro_Des_Back;
    TextView cancle1, apply1, cancleaws, applyaws;
    Button send_cancle, send_apply, cancle2;
    TextView feedbacktext, emailtext;
    CheckBox problem, improvement;
    RatingBar ratingBar;
    /**
     * Feedback flags sent as the Issue_Problem and Enhancements_Improvements parameters. The
     * checkboxes in senddata set them to "yes" or "no", and they return to "no" on cancel or after
     * a successful send.
     */
    String pro = "no";
    String impo = "no";
    /**
     * CartCity, CartOption, CartTime, CartDate, CartOptionId and CartZipcodeneqw are read from the
     * launching Intent in onCreate, the last one from the "CartZipcode" extra, and Next forwards
     * them.
     */
    String CartCity, CartTime, CartOption, CartDate, CartOptionId, CartQun, CartUid, CartPid, CartUEmail, CartPrice, CartFlavoer, CartEggorNot, CartOptionalProduct, CartOptionalProductPrice, CartErDate, CartZipcodeneqw;
    String SelecetMID, varient;
    TextView apply, cancle, home_cartitem;
    ImageView search, home, menu, cart, MyAcc_logo, callUs;
    UserDetails l = new UserDetails(this);
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Star rating as text from String.valueOf(float); for example, 4 stars gives "4.0". It stays
     * null until the bar changes, then keeps its value for later rating dialogs too.
     */
    String srtingno;
    /**
     * Context alias used by the dialog builders, so inner listeners need not qualify the activity.
     */
    final Context c = this;
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid4;
    /**
     * Passed through unchanged from the launching Intent to CutomOrderOpationprocombo.
     */
    String flowerId, flowertypeId;
    /**
     * Which cake list is active: "1" for the list in PaperpacCatrecycler_view, "2" for the one in
     * BasketcCatrecycler_view. It starts at "1" to match rd1 being checked in onCreate.
     */
    String caketype = "1";
    RadioButton rd1, rd2, rd3;
    Button apply2;
    /**
     * Id of the chosen cake, written by whichever list adapter row was tapped last. "0" means
     * nothing is chosen, and both Next and Check Price then stop with a toast.
     */
    String CakeID1 = "0";
    List<Basketkpro> BasketkDataAdapterClassList;
    /**
     * "Yes" or "No", sent both as an Intent extra and as the eggornot query parameter; it starts
     * as "No" to match rdno being checked.
     */
    String eggornot = "No";
    RadioButton rdyes, rdno;
    RadioButton Basketrdyes, Basketrdno;
    RadioButton glassrdyes, glassrdno;
    Button next;
    /**
     * Id of the chosen weight, set by FlowerstypeSubCatListAdapter; "0" means none, and both
     * buttons check this before anything else.
     */
    String Waighid = "0";
    Button checkprice;
    BasketListAdapter BasketkCatrecyclerViewadapter;
    LinearLayout lay1, lay2, lay3;
    /**
     * Re-runs checkValidation on every edit of the feedback text or email field. It is attached
     * only in senddata, after send_apply and feedbacktext have been assigned, because
     * checkValidation needs both.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Reads the order details, sets up the three lists and starts getCakeDedatis. It then wires
     * the type, egg and header controls and installs the Next and Check Price handlers, which
     * validate the shared selection fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customorderpagecombotwo);
        // Missing extras come back null from getStringExtra, and Next forwards them as null.
        Intent i = getIntent();
        CartCity = i.getStringExtra("CartCity");
        CartOption = i.getStringExtra("CartOption");
        CartTime = i.getStringExtra("CartTime");
        CartDate = i.getStringExtra("CartDate");
        CartOptionId = i.getStringExtra("CartOptionId");
        CartZipcodeneqw = i.getStringExtra("CartZipcode");
        flowerId = i.getStringExtra("flowerId");
        flowertypeId = i.getStringExtra("flowertypeId");
        varient = i.getStringExtra("varient");
        // The three lists are created empty here so that getCakeDedatis can append to them later.
        FlowerstypeSubCatDataAdapterClassList = new ArrayList<Customorderpagecombotwo.FlowerstypeSubCatpro>();
        flowerstypecatrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatrecycler_view);
        flowerstypecatrecycler_view.setHasFixedSize(true);
        // Despite its name, this manager lays the weight options out in one horizontal row.
        LinearLayoutManager verticalLayoutManagaer
                = new LinearLayoutManager(Customorderpagecombotwo.this, LinearLayoutManager.HORIZONTAL, false);
        // With spacing 15 in HORIZONTAL mode, each item gets 15 on its left, top and bottom, and
        // only the last one also gets 15 on its right, so every gap and both ends are 15 wide.
        flowerstypecatrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatrecycler_view.setLayoutManager(verticalLayoutManagaer);
        PaperpacDataAdapterClassList = new ArrayList<Customorderpagecombotwo.Paperpackpro>();
        PaperpacCatrecycler_view = (RecyclerView) findViewById(R.id.papaperapckreacylceview);
        PaperpacCatrecycler_view.setHasFixedSize(true);
        // A one-column vertical grid behaves like a vertical list; the second cake list below uses
        // the same setup.
        GridLayoutManager veLayoutManagaer1
                = new GridLayoutManager(Customorderpagecombotwo.this, 1, GridLayoutManager.VERTICAL, false);
        PaperpacCatrecycler_view.setLayoutManager(veLayoutManagaer1);
        BasketkDataAdapterClassList = new ArrayList<Customorderpagecombotwo.Basketkpro>();
        BasketcCatrecycler_view = (RecyclerView) findViewById(R.id.Basketreacylceview);
        BasketcCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager a12Manager
                = new GridLayoutManager(Customorderpagecombotwo.this, 1, GridLayoutManager.VERTICAL, false);

        BasketcCatrecycler_view.setLayoutManager(a12Manager);
        // The task's onPostExecute runs on the main thread only after onCreate returns, so the
        // views and listeners set up below exist before the adapters are attached. Until the task
        // succeeds, the three adapter fields stay null.
        new getCakeDedatis().execute();
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        // rd1 starts checked because caketype starts as "1".
        rd1.setChecked(true);
        // Shows the first cake list, hides the second, and clears and redraws the highlighted row
        // in the hidden list's adapter. It relies on getCakeDedatis having created
        // BasketkCatrecyclerViewadapter.
        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                PaperpacCatrecycler_view.setVisibility(View.VISIBLE);
                BasketcCatrecycler_view.setVisibility(View.GONE);
                BasketkCatrecyclerViewadapter.changespos();
                BasketkCatrecyclerViewadapter.notifyDataSetChanged();
                // CakeID1 is cleared only when the type actually changes. For example, with cake
                // "12" chosen from the second list, tapping lay1 resets CakeID1 to "0", so Next
                // asks for a cake again; tapping lay1 while already on type "1" keeps the choice.
                if (caketype.equalsIgnoreCase("2")) {
                    CakeID1 = "0";
                }
                caketype = "1";
            }
        });
        // Mirror of the lay1 handler for the second list: it shows BasketcCatrecycler_view, clears
        // the first adapter's highlight, and resets CakeID1 only when switching away from type
        // "1".
        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                PaperpacCatrecycler_view.setVisibility(View.GONE);
                BasketcCatrecycler_view.setVisibility(View.VISIBLE);
                PaperpacCatrecyclerViewadapter.changespos();
                PaperpacCatrecyclerViewadapter.notifyDataSetChanged();
                if (caketype.equalsIgnoreCase("1")) {
                    CakeID1 = "0";
                }
                caketype = "2";
            }
        });
        rdyes = (RadioButton) findViewById(R.id.rdyes);
        rdno = (RadioButton) findViewById(R.id.rdno);
        rdno.setChecked(true);
        // Each egg listener acts only when its button becomes checked: it unchecks the other
        // button and records the choice. Unchecking fires the other listener with false, which
        // that listener ignores, so the two never loop.
        rdyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdyes.setChecked(true);
                    rdno.setChecked(false);
                    eggornot = "Yes";
                }
            }
        });
        rdno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdno.setChecked(true);
                    rdyes.setChecked(false);
                    eggornot = "No";
                }
            }
        });


        // Must run before the listeners below are attached, since it assigns the header views they
        // are set on.
        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        // The cart count is requested only when a connection is reported; otherwise a dialog is
        // shown and the badge stays hidden.
        cd = new ConnectionDetector(Customorderpagecombotwo.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            cd.showAlertDialog(Customorderpagecombotwo.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        Button Back = (Button) findViewById(R.id.Back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Validates the selection in a fixed order, weight first and then cake. Only then does it
        // start CutomOrderOpationprocombo with the order details and the chosen values.
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with Waighid "0", the weight toast appears even if a cake was picked;
                // with Waighid "3" and CakeID1 "0", the cake toast appears.
                if (Waighid.equalsIgnoreCase("0")) {
                    Toast.makeText(Customorderpagecombotwo.this, "Please select cake weight", Toast.LENGTH_LONG).show();
                } else {
                    // The two branches build the same Intent and differ only in the caketype
                    // extra. caketype is only ever set to "1" or "2", so one of them always
                    // applies.
                    if (caketype.equalsIgnoreCase("1")) {
                        if (CakeID1.equalsIgnoreCase("0")) {
                            Toast.makeText(Customorderpagecombotwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(Customorderpagecombotwo.this, CutomOrderOpationprocombo.class);
                            i.putExtra("CartCity", CartCity);
                            i.putExtra("CartOption", CartOption);
                            i.putExtra("CartDate", CartDate);
                            i.putExtra("CartOptionId", CartOptionId);
                            i.putExtra("CartTime", CartTime);
                            i.putExtra("CartZipcode", CartZipcodeneqw);
                            i.putExtra("caketype", "1");
                            i.putExtra("Waighid", Waighid);
                            i.putExtra("CakeID1", CakeID1);
                            i.putExtra("eggornot", eggornot);
                            i.putExtra("flowerId", flowerId);
                            i.putExtra("flowertypeId", flowertypeId);
                            i.putExtra("varient", varient);
                            startActivity(i);
                        }
                    } else if (caketype.equalsIgnoreCase("2")) {
                        if (CakeID1.equalsIgnoreCase("0")) {
                            Toast.makeText(Customorderpagecombotwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(Customorderpagecombotwo.this, CutomOrderOpationprocombo.class);
                            i.putExtra("CartCity", CartCity);
                            i.putExtra("CartOption", CartOption);
                            i.putExtra("CartDate", CartDate);
                            i.putExtra("CartOptionId", CartOptionId);
                            i.putExtra("CartTime", CartTime);
                            i.putExtra("CartZipcode", CartZipcodeneqw);
                            i.putExtra("caketype", "2");
                            i.putExtra("Waighid", Waighid);
                            i.putExtra("CakeID1", CakeID1);
                            i.putExtra("eggornot", eggornot);
                            i.putExtra("flowerId", flowerId);
                            i.putExtra("flowertypeId", flowertypeId);
                            i.putExtra("varient", varient);
                            startActivity(i);
                        }
                    }
                }
            }
        });

        // Applies the same weight-then-cake checks as Next, then builds the price query and starts
        // ForCheckPrice, which later rewrites this button's label with the total.
        checkprice = (Button) findViewById(R.id.checkprice);
        checkprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Waighid.equalsIgnoreCase("0")) {
                    Toast.makeText(Customorderpagecombotwo.this, "Please select cake weight", Toast.LENGTH_LONG).show();
                } else {
                    if (caketype.equalsIgnoreCase("1")) {
                        if (CakeID1.equalsIgnoreCase("0")) {
                            Toast.makeText(Customorderpagecombotwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                        } else {
                            // Example: Waighid "3", CakeID1 "12" and eggornot "No" give
                            // "customorder/getcaketotal?cakeId=3=12&caketype=1&eggornot=No" after
                            // WebAPI.Baseurlnew; ForCheckPrice then adds "&deliveryDate=" plus
                            // CartDate.
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getcaketotal?cakeId=" + URLEncoder.encode(Waighid) + "=" + URLEncoder.encode(CakeID1) + "&caketype=" + "1" + "&eggornot=" + eggornot;
                            new ForCheckPrice().execute();
                        }
                    } else if (caketype.equalsIgnoreCase("2")) {
                        if (CakeID1.equalsIgnoreCase("0")) {
                            Toast.makeText(Customorderpagecombotwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                        } else {
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getcaketotal?cakeId=" + URLEncoder.encode(Waighid) + "=" + URLEncoder.encode(CakeID1) + "&caketype=" + "2" + "&eggornot=" + eggornot;
                            new ForCheckPrice().execute();
                        }
                    }
                }

            }
        });
    }

    /**
     * Looks up the header views used by onClick and the cart badge. The badge starts hidden until
     * cartitem reports a count other than "0".
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.Acc_CallUs);
        home_cartitem = (TextView) findViewById(R.id.MyAcc_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // Replaces the main thread's StrictMode policy with one that permits all operations, so
        // StrictMode reports nothing for work done on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_BackAbout);
        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        search = (ImageView) findViewById(R.id.MyAcc_search);
    }

    /**
     * Handles the header icons registered in onCreate by comparing the clicked view with the
     * stored fields; a view matching none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Chooses the menu by l.GetStatus(). With 1 it shows the popup2 menu, which includes
            // "My Account" and "Logout"; otherwise it shows the popup menu, which includes "Login
            // / Sign Up" instead.
            if (l.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(Customorderpagecombotwo.this, menu);
                popup.getMenuInflater()
                        .inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so each case string must
                        // equal the title in the menu resource exactly; an item whose title is
                        // renamed does nothing.
                        String option = (String) item.getTitle();
                        switch (option) {
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invitation containing an app store link
                                // built from this app's package name, and lets the user pick the
                                // sending app from a chooser.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetal app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Track Order":
                                Intent ord = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(ord);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;

                            case "My Account":
                                Intent my = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(my);
                                break;
                            case "Disclaimer":
                                Intent c = new Intent(getApplicationContext(), MenuPage.class);
                                c.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(c);
                                break;

                            case "FAQ":
                                Intent e = new Intent(getApplicationContext(), MenuPage.class);
                                e.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(e);
                                break;
                            case "Customized Order":
                                Intent f = new Intent(getApplicationContext(), MenuPage.class);
                                f.putExtra("url", WebAPI.Baseurlnew + Customorderpagecombotwo.this.getResources().getString(R.string.customizedord));
                                startActivity(f);
                                break;
                            case "Payment Options":
                                Intent g = new Intent(getApplicationContext(), MenuPage.class);
                                g.putExtra("url", WebAPI.Baseurlnew + Customorderpagecombotwo.this.getResources().getString(R.string.paymentotion));
                                startActivity(g);
                                break;
                            case "Contact Us":
                                Intent h = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(h);
                                break;
                            case "Policies":
                                Intent j = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(j);
                                break;
                            case "Extra Delivery Charge":
                                Intent k = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(k);
                                break;
                            case "About Us":
                                Intent q = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(q);
                                break;
                            case "Logout":
                                // This x is a local Intent that hides the field x inside this
                                // case.
                                Intent x = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(Customorderpagecombotwo.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                // After the db calls, l's status is set to 0 before the splash
                                // screen starts; this activity itself is not finished here.
                                l.SetStatus(0);
                                startActivity(x);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(Customorderpagecombotwo.this, menu);
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String option = (String) item.getTitle();
                        switch (option) {
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetal app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Track Order":
                                Intent ord = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(ord);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Login / Sign Up":
                                Intent b = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(b);
                                break;
                            case "Disclaimer":
                                Intent c = new Intent(getApplicationContext(), MenuPage.class);
                                c.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(c);
                                break;
                            case "About Us":
                                Intent q = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(q);
                                break;
                            case "FAQ":
                                Intent e = new Intent(getApplicationContext(), MenuPage.class);
                                e.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(e);
                                break;
                            case "Customized Order":
                                Intent f = new Intent(getApplicationContext(), MenuPage.class);
                                f.putExtra("url", WebAPI.Baseurlnew + Customorderpagecombotwo.this.getResources().getString(R.string.customizedord));
                                startActivity(f);
                                break;
                            case "Payment Options":
                                Intent g = new Intent(getApplicationContext(), MenuPage.class);
                                g.putExtra("url", WebAPI.Baseurlnew + Customorderpagecombotwo.this.getResources().getString(R.string.paymentotion));
                                startActivity(g);
                                break;
                            case "Contact Us":
                                Intent h = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(h);
                                break;
                            case "Policies":
                                Intent j = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(j);
                                break;
                            case "Extra Delivery Charge":
                                Intent k = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(k);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // With status 1 the cart opens; otherwise the login page opens.
            if (l.GetStatus() == 1) {
                Intent s = new Intent(getApplicationContext(), Cart.class);

                startActivity(s);
            } else {
                Intent s = new Intent(getApplicationContext(), Login_page.class);
                startActivity(s);
            }
        } else if (v == search) {
            Intent s = new Intent(getApplicationContext(), Search.class);

            startActivity(s);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == callUs) {
            // Below API 23 the call permission is granted at install time, so the call is placed
            // directly; from API 23 on, checkcall asks for the permission at run time first.
            if (Build.VERSION.SDK_INT < 23) {
                String phone = "+915550100100";
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:" + phone));
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow+
                    if (ContextCompat.checkSelfPermission(Customorderpagecombotwo.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(phoneIntent);
                } else {
                    startActivity(phoneIntent);
                }
            } else {
                checkcall();
            }
        }
    }

    /**
     * Places the call when CALL_PHONE is already granted. Otherwise it only requests the
     * permission, and onRequestPermissionsResult places the call later if the user allows it.
     */
    public void checkcall() {
        int permissionCheck = ContextCompat.checkSelfPermission(Customorderpagecombotwo.this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            // The request is asynchronous: this method returns at once, and the answer arrives in
            // onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_ACCESS_CALL.
            ActivityCompat.requestPermissions(Customorderpagecombotwo.this, new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            String phone = "+915550100100";
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(Customorderpagecombotwo.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(phoneIntent);

        }
    }

    /**
     * Only the call request code is handled; answers for any other request code fall through the
     * switch with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated like a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String phone = "+915550100100";
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(Customorderpagecombotwo.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(phoneIntent);
                } else {

                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

                }
                break;

        }
    }

    /**
     * First dialog of the rating chain: one to three stars open feedback, four or five open aws,
     * and either way this dialog closes.
     */
    public void rating() {

        LayoutInflater layoutinflater = LayoutInflater.from(c);
        View promptUserView = layoutinflater.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(promptUserView);
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows around the content.
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        alertDialogAndroid.show();
        cancle = (TextView) promptUserView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptUserView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptUserView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only records the value; nothing happens until the apply text is tapped.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();

            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the bar has not changed since the activity started. Because srtingno
                // is never reset, a later rating dialog accepts apply with the earlier value.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else {
                    // Compares exact strings: "1.0" to "3.0" lead to feedback and "4.0" or "5.0"
                    // lead to aws. Any other value, such as "0.0" or "3.5", matches neither branch
                    // and leaves the dialog open.
                    if ((srtingno.equalsIgnoreCase("1.0")) || (srtingno.equalsIgnoreCase("2.0")) || (srtingno.equalsIgnoreCase("3.0"))) {
                        feedback();
                        alertDialogAndroid.dismiss();
                    } else if ((srtingno.equalsIgnoreCase("4.0")) || (srtingno.equalsIgnoreCase("5.0"))) {
                        aws();
                        alertDialogAndroid.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Asks the low-rating user whether to give feedback; apply opens the senddata form and closes
     * this dialog.
     */
    public void feedback() {

        LayoutInflater layoutinflater = LayoutInflater.from(c);
        View promptUserView = layoutinflater.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(promptUserView);
        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptUserView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptUserView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();

            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();

            }
        });
    }

    /**
     * Feedback form: the checkboxes set pro and impo, and send_apply stays disabled while the
     * feedback text is empty. On tap, the email must be non-empty and valid before feedbackclass
     * is started.
     */
    public void senddata() {
        LayoutInflater layoutinflater = LayoutInflater.from(c);
        View promptUserView = layoutinflater.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(promptUserView);
        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptUserView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptUserView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptUserView.findViewById(R.id.pro);
        improvement = (CheckBox) promptUserView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptUserView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptUserView.findViewById(R.id.emailtext);
        // Called once before the watcher is attached, so the button starts disabled for an empty
        // field; the watcher reacts only to later edits.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // The checkbox listeners write the activity fields directly, and feedbackclass later
        // encodes those fields into its URL.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });
        // Cancelling resets both flags, so a later form starts from "no" even if the checkboxes
        // were ticked.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The empty check runs first, so an empty field gets its own message before the
                // pattern test.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads the text from feedbacktext and emailtext itself rather than
                    // receiving it as parameters.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }


    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Only the feedback text gates the button; the email is checked when send_apply is tapped.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }


    /**
     * High-rating dialog: apply opens this app's page in the app store, and cancel just closes the
     * dialog.
     */
    public void aws() {

        LayoutInflater layoutinflater = LayoutInflater.from(c);
        View promptUserView = layoutinflater.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(promptUserView);
        alertDialogAndroid3 = alertDialogBuilderUserInput.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptUserView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptUserView.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();

            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme targets an installed store app; if no activity handles it, the
                // catch below opens the web page for the same package instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task each time.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();

            }
        });
    }

    /**
     * Fetches the total for the chosen weight, cake and egg option and shows it on the Check Price
     * button, with a non-cancelable progress dialog during the request.
     */
    public class ForCheckPrice extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecombotwo.this);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Appends the delivery date from the launching Intent to the query built by the click
            // handler; CartDate is added as is, without URL encoding.
            String urli = Cehckpriceurl + "&deliveryDate=" + CartDate;
            resp = x.JsonGet(urli).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Expects DATA[0].priceTotal; for example, "650" turns the label into "Check
                // Price: Rs. 650.00". Any parse error is swallowed, and the label keeps its old
                // text.
                JSONObject jRootObject = new JSONObject(result);
                JSONArray yes = jRootObject.getJSONArray("DATA");
                checkprice.setText("Check Price: Rs. " + yes.getJSONObject(0).getString("priceTotal") + ".00");
            } catch (Exception e) {
            }
            // The dismissal sits after the catch, so the dialog closes whether or not parsing
            // worked.
            mProgressDialog.dismiss();
            // An AsyncTask instance can run only once, so each refresh of the badge uses a new
            // cartitem.
            new cartitem().execute();
        }
    }

    /**
     * Sends the feedback flags, text and email as query parameters and thanks the user with a
     * toast on success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecombotwo.this);
        String Sts;
        /**
         * Its own instance, separate from the activity field x.
         */
        Jp x = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String Urlis = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject json = x.JsonGet(Urlis);

            // Sts becomes DATA[0].result; on a JSONException it keeps its previous value, which is
            // null for a new task.
            try {
                JSONArray yes = json.getJSONArray("DATA");
                JSONObject q = yes.getJSONObject(0);
                Sts = q.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only "success" resets the flags and thanks the user; any other text just closes the
            // progress dialog.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Computes the number shown on the cart badge and shows or hides the badge. It runs at
     * start-up when online and after each price check.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        /**
         * Defaults to "0", which is also what remains when the response cannot be parsed.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            // With a status other than 1, no request is made and the badge stays hidden.
            if (l.GetStatus() == 1) {
                JSONObject json = x.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + l.getid());
                try {
                    JSONArray yes = json.getJSONArray("DATA");
                    JSONObject b = yes.getJSONObject(0);
                    if (b.getString("result").equalsIgnoreCase("success")) {
                        // Once the first entry reports success, the count is the number of DATA
                        // entries; for example, three entries give "3".
                        CartItmNo = String.valueOf(yes.length());
                    } else {

                        CartItmNo = "0";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CartItmNo = "0";
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // "0" hides the badge; any other value is shown as text on it.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Item of the second cake list, read from "hearshapeCake"; getCakeDedatis fills its name, id
     * and image.
     */
    public class Basketkpro {
        String productid;
        String productimage;
        String productname;
        String productprice;
        String productpercentage;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return this.productprice;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        public String getProductpercentage() {
            return this.productpercentage;
        }
    }

    /**
     * Holds the row views of customcakeitem for the second cake list; lay1 is the tap target and
     * typerd1 shows the selection.
     */
    public class BasketViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public BasketViewHolder(View itemView) {
            super(itemView);
            listname = (TextView) itemView.findViewById(R.id.listname);
            listimage = (ImageView) itemView.findViewById(R.id.image);
            typerd1 = (RadioButton) itemView.findViewById(R.id.rd1);
            lay1 = (LinearLayout) itemView.findViewById(R.id.lay1);
        }
    }

    /**
     * Single-choice adapter for the second cake list. pos1 is the selected row, -1 for none, and
     * tapping a row makes it the only checked one and writes its id to CakeID1.
     */
    public class BasketListAdapter extends RecyclerView.Adapter<BasketViewHolder> {
        int pos1 = -1;
        private Context context;
        private List<Basketkpro> paperpackpros;

        public BasketListAdapter(Context context, List<Basketkpro> items) {
            this.context = context;
            paperpackpros = items;
        }

        /**
         * Swaps in a new list reference and redraws; pos1 is kept as an index into the new list.
         */
        public void updateList(List<Basketkpro> categorylist) {
            paperpackpros = categorylist;
            notifyDataSetChanged();
        }

        @Override
        public BasketViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customcakeitem, parent, false);
            BasketViewHolder viewHolder = new BasketViewHolder(itemLayoutView);
            return viewHolder;
        }

        /**
         * Loads the image, sets the name and checks the radio button only on the row at pos1.
         */
        @Override
        public void onBindViewHolder(BasketViewHolder holder, final int position) {
            final Basketkpro propos = paperpackpros.get(position);
            // Images skip Glide's disk cache, and the launcher icon shows while loading and on
            // error.
            RequestOptions options1 = new RequestOptions()
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(propos.getProductimage())
                    .apply(options1)
                    .into(holder.listimage);


            holder.listname.setText(propos.getProductname());
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            // The click captures this bind's position and item. notifyDataSetChanged rebinds every
            // row, so the previous selection loses its check.
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos1 = position;
                    notifyDataSetChanged();
                    CakeID1 = propos.getProductid();
                }
            });
        }


        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }


        /**
         * Returning the position makes every row its own view type, so RecyclerView reuses a
         * holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up a resource id by name, type and package with getIdentifier, which returns 0
         * when nothing matches; exceptions are rethrown as RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }

        }

        /**
         * Clears the selection only; the caller must call notifyDataSetChanged to redraw, as the
         * lay1 handler does.
         */
        void changespos() {
            pos1 = -1;
        }
    }

    /**
     * Item of the first cake list, read from "regularCake"; getCakeDedatis fills its name, id and
     * image.
     */
    public class Paperpackpro {
        String productid;
        String productimage;
        String productname;
        String productprice;
        String productpercentage;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return this.productprice;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        public String getProductpercentage() {
            return this.productpercentage;
        }
    }

    /**
     * Same row views as BasketViewHolder, used by the first cake list.
     */
    public class PaperpacViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public PaperpacViewHolder(View itemView) {
            super(itemView);
            listname = (TextView) itemView.findViewById(R.id.listname);
            listimage = (ImageView) itemView.findViewById(R.id.image);
            typerd1 = (RadioButton) itemView.findViewById(R.id.rd1);
            lay1 = (LinearLayout) itemView.findViewById(R.id.lay1);
        }
    }

    /**
     * Single-choice adapter for the first cake list that works exactly like BasketListAdapter: the
     * tapped row becomes pos1 and its id goes into CakeID1.
     */
    public class PaperpacListAdapter extends RecyclerView.Adapter<PaperpacViewHolder> {
        int pos1 = -1;
        private Context context;
        private List<Paperpackpro> paperpackpros;

        public PaperpacListAdapter(Context context, List<Paperpackpro> items) {
            this.context = context;
            paperpackpros = items;
        }

        public void updateList(List<Paperpackpro> categorylist) {
            paperpackpros = categorylist;
            notifyDataSetChanged();
        }

        @Override
        public PaperpacViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customcakeitem, parent, false);
            PaperpacViewHolder viewHolder = new PaperpacViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PaperpacViewHolder holder, final int position) {
            final Paperpackpro propos = paperpackpros.get(position);
            RequestOptions options1 = new RequestOptions()
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(propos.getProductimage())
                    .apply(options1)
                    .into(holder.listimage);


            holder.listname.setText(propos.getProductname());
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both list adapters write the same CakeID1, so whichever list was tapped last
                    // decides the id; lay1 and lay2 clear it when the type changes.
                    pos1 = position;
                    notifyDataSetChanged();
                    CakeID1 = propos.getProductid();
                }
            });
        }


        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }


        /**
         * As in BasketListAdapter, each position has its own view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }

        }

        /**
         * Called by the lay2 handler when the second list is chosen; that handler then redraws.
         */
        void changespos() {
            pos1 = -1;
        }
    }

    /**
     * Weight option: productimage holds a hex color without the leading "#", taken from the
     * "color" field, and productid is the id stored in Waighid.
     */
    public class FlowerstypeSubCatpro {
        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return this.other;
        }
    }

    /**
     * Row views of cakewaightitem: prodcutimage shows the weight's color swatch and txt1 shows its
     * name.
     */
    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {
        TextView txt1;
        ImageView prodcutimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public FlowerstypeSubCatViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.image1);
            txt1 = (TextView) itemView.findViewById(R.id.txt1);
            typerd1 = (RadioButton) itemView.findViewById(R.id.rd1);
            lay1 = (LinearLayout) itemView.findViewById(R.id.lay1);
        }
    }

    /**
     * Single-choice adapter for the weight row; tapping an option checks it and writes its id to
     * Waighid. It has no changespos, so a chosen weight stays chosen.
     */
    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {
        int pos1 = -1;
        private Context context;
        private List<Customorderpagecombotwo.FlowerstypeSubCatpro> FlowerstypeSubCatpros;

        public FlowerstypeSubCatListAdapter(Context context, List<Customorderpagecombotwo.FlowerstypeSubCatpro> items) {
            this.context = context;
            FlowerstypeSubCatpros = items;
        }

        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cakewaightitem, parent, false);
            FlowerstypeSubCatViewHolder viewHolder = new FlowerstypeSubCatViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatViewHolder holder, final int position) {
            final Customorderpagecombotwo.FlowerstypeSubCatpro FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // The swatch is a plain color: "FF8800" becomes "#FF8800". Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#" + FlowerstypeSubCatpro.getProductimage()));
            holder.prodcutimage.setImageDrawable(colorDrawable);
            holder.txt1.setText(FlowerstypeSubCatpro.getProductname());
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            // Same pattern as the cake adapters: store the position, rebind all rows and record
            // the id.
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos1 = position;
                    notifyDataSetChanged();
                    Waighid = FlowerstypeSubCatpro.getProductid();
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position has its own view type here too.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }

        }
    }

    /**
     * Loads all three lists from a single customcakes response under a non-cancelable progress
     * dialog, building an adapter for each array whose first entry reports success.
     */
    public class getCakeDedatis extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecombotwo.this);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // The response is turned into a string here and parsed again on the main thread in
            // onPostExecute.
            String cc = WebAPI.Baseurlnew + "customorder/customcakes";
            resp = x.JsonGet(cc).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The lists are appended to without being cleared; onCreate is this task's only
                // caller.
                JSONObject jRootObject = new JSONObject(result);
                JSONArray res1 = jRootObject.getJSONArray("cakeweight");
                // The success flag is read from the first entry only. When it holds, every entry,
                // including the first, becomes an option, so that entry must also carry name,
                // color and id.
                if (res1.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int j = 0; j < res1.length(); j++) {
                        FlowerstypeSubCatpro FlowerstypeSubCatpro = new FlowerstypeSubCatpro();
                        JSONObject yes = res1.getJSONObject(j);
                        FlowerstypeSubCatpro.setProductname(yes.getString("name"));
                        FlowerstypeSubCatpro.setProductimage(yes.getString("color"));
                        FlowerstypeSubCatpro.setProductid(yes.getString("id"));
                        FlowerstypeSubCatDataAdapterClassList.add(FlowerstypeSubCatpro);
                    }
                    FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(Customorderpagecombotwo.this, FlowerstypeSubCatDataAdapterClassList);
                    flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                }
                // All three arrays share one try block, so a failure here, such as a missing key,
                // also skips the third array and leaves its adapter null.
                JSONArray res2 = jRootObject.getJSONArray("regularCake");
                if (res2.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int j = 0; j < res2.length(); j++) {
                        Paperpackpro pro = new Paperpackpro();
                        JSONObject yes = res2.getJSONObject(j);
                        pro.setProductname(yes.getString("name"));
                        pro.setProductid(yes.getString("id"));
                        pro.setProductimage(yes.getString("image"));
                        PaperpacDataAdapterClassList.add(pro);
                    }
                    PaperpacCatrecyclerViewadapter = new PaperpacListAdapter(Customorderpagecombotwo.this, PaperpacDataAdapterClassList);
                    PaperpacCatrecycler_view.setAdapter(PaperpacCatrecyclerViewadapter);
                }

                JSONArray res3 = jRootObject.getJSONArray("hearshapeCake");
                if (res3.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int j = 0; j < res3.length(); j++) {
                        Basketkpro pro = new Basketkpro();
                        JSONObject yes = res3.getJSONObject(j);
                        pro.setProductname(yes.getString("name"));
                        pro.setProductid(yes.getString("id"));
                        pro.setProductimage(yes.getString("image"));
                        BasketkDataAdapterClassList.add(pro);
                    }
                    // The adapters are created only here, which is why the lay1 and lay2 handlers
                    // need this task to have succeeded first.
                    BasketkCatrecyclerViewadapter = new BasketListAdapter(Customorderpagecombotwo.this, BasketkDataAdapterClassList);
                    BasketcCatrecycler_view.setAdapter(BasketkCatrecyclerViewadapter);
                }

            } catch (Exception e) {
            }
            // This call is outside the try, so the progress dialog always closes, even when
            // parsing fails.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Adds the same spacing around items according to a mode: HORIZONTAL, VERTICAL or GRID, or -1
     * to pick the mode from the layout manager on first use.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public static final int VERTICAL = 1;
        public static final int HORIZONTAL = 0;
        public static final int GRID = 2;

        private int displayMode;
        private final int spacing;

        /**
         * Passes -1 so the mode is resolved lazily from the RecyclerView's layout manager.
         */
        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        /**
         * Passes the item's adapter position and the current item count, so the last item can get
         * its trailing spacing.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect,
                                            RecyclerView.LayoutManager layoutManager,
                                            int itemPosition,
                                            int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is stored, so detection happens once, and later layout manager
                // changes do not alter it.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                // Each item gets the leading edge, and only the last also gets the trailing edge.
                // With 3 items and spacing 15, positions 0 and 1 have right 0 and position 2 has
                // right 15, so each gap is 15.
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                    break;
                // With span 3 and 6 items, rowCount is 2. Every item gets left and top spacing,
                // positions 2 and 5 in the last column get right spacing, and positions 3 to 5 in
                // row 1 get bottom spacing.
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int totalSpanCount = gridLayoutManager.getSpanCount();
                        int rowCount = itemCount / totalSpanCount;

                        int sideSpacing = spacing;

                        outRect.left = sideSpacing;
                        outRect.right = (itemPosition % totalSpanCount == totalSpanCount - 1) ? sideSpacing : 0;

                        outRect.top = sideSpacing;
                        outRect.bottom = (itemPosition / totalSpanCount == rowCount - 1) ? sideSpacing : 0;
                    }
                    break;
            }
        }

        /**
         * A GridLayoutManager counts as GRID even when it scrolls horizontally, because it is
         * tested before the scroll direction.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Spreads a fixed spacing over grid columns so that each column gives up the same width;
     * includeEdge also adds spacing on the outer left, right and top edges.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Example with spacing 30, spanCount 3 and includeEdge: columns 0, 1 and 2 get left
            // 30, 20, 10 and right 10, 20, 30, so every gap between columns is 30 and both outer
            // edges are 30.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges and with spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and
                // right 20, 10, 0, so inner gaps stay 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row but the first gets top spacing, and no bottom spacing is set, which
                // leaves exactly one gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
