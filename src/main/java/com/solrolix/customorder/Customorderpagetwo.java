/*
 * Runs the second step of a custom cake order. A single server call supplies the weight options
 * and two lists of cake designs. The user picks one weight, one design from either list and an egg
 * choice, then either prices that selection or sends it on to the next step. onCreate wires the
 * screen and starts getCakeDedatis, whose onPostExecute builds the three adapters; row clicks in
 * those adapters write the shared fields Waighid and CakeID1, which the Next and Check Price
 * buttons read. Delivery details arrive as intent extras and are forwarded unchanged, while the
 * header icons, popup menu, call button and rating/feedback dialogs use the activity as their
 * handler and dialog host.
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
import com.solrolix.Cart;
import com.solrolix.ConnectionDetector;
import com.solrolix.Jp;
import com.solrolix.MenuPage;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SplashScreen;
import com.solrolix.UserDetails;
import com.solrolix.db;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity also hosts the nested data holders, adapters, decorations and background tasks, so
 * they all read and write its fields directly. Its own onClick only handles the header icons
 * registered in onCreate.
 */
public class Customorderpagetwo extends AppCompatActivity implements View.OnClickListener{
    /**
     * Header icons assigned in InitViews; onClick compares the clicked view against them by
     * reference.
     */
    ImageView Pro_Des_Back,home,menu,cart,search;
    /**
     * Attached to the two feedback-form text fields in senddata; every keystroke re-runs
     * checkValidation, so the send button follows whether the feedback text is empty.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    };
    /**
     * The two design lists are shown one at a time: the regular list for caketype "1" and the
     * heart-shape list for caketype "2", switched by lay1 and lay2.
     */
    private RecyclerView PaperpacCatrecycler_view,BasketcCatrecycler_view;
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * flowerstypecatrecycler_view is the horizontal strip that shows the weight options.
     */
    RecyclerView flowerstypecatrecycler_view,flowerstypecatOccasionrecycler_view,
            flowerstypecatPricerecycler_view,flowerstypecatCityrecycler_view,flowerscatrecycler_view;
    /**
     * Each backing list is created empty in onCreate and filled by getCakeDedatis; the adapter
     * keeps the same list object, so what is added there is what the rows show.
     */
    List<FlowerstypeSubCatpro> FlowerstypeSubCatDataAdapterClassList;
    FlowerstypeSubCatListAdapter FlowerstypeSubCatrecyclerViewadapter;
    PaperpacListAdapter PaperpacCatrecyclerViewadapter;
    List<Paperpackpro> PaperpacDataAdapterClassList;

    /**
     * Heart-shape design list and its adapter, with the same lifecycle as the regular list above.
     */
    List<Basketkpro> BasketkDataAdapterClassList;
    BasketListAdapter BasketkCatrecyclerViewadapter;

    /**
     * Row data for one cake weight. getCakeDedatis stores the label, the id (copied into Waighid
     * on click) and a color value in productimage, which the adapter turns into a swatch.
     */
    public class FlowerstypeSubCatpro {
        String productimage, productid, productname,category_id,other;

        public void setProductid(String sbproductid) {
            this.productid = sbproductid;
        }
        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }
        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String flowerstype) {
            this.productname = flowerstype;
        }
        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String sbproductid) {
            this.category_id = sbproductid;
        }
        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String sbproductid) {
            this.other = sbproductid;
        }
        public String getOther() {
            return other;
        }
    }

    ImageView MyAcc_logo,callUs;
    /**
     * Shared HTTP/JSON helper, called from the background threads of ForCheckPrice, cartitem and
     * getCakeDedatis.
     */
    Jp jsonClient = new Jp();
    /**
     * Delivery details read from the launching intent in onCreate and forwarded as extras by the
     * Next button; CartDate is also appended to the price query.
     */
    String CartCity,CartOption,CartTime,CartDate,CartOptionId,CartUEmail;
    String CartUid,CartPrice,CartQun,CartPid,CartErDate,CartFlavoer;
    TextView emailtext,feedbacktext,cancle1,apply1,cancle,apply,cancleaws,applyaws;
    /**
     * Last rating from the rating bar as text, such as "4.0". It stays null until the bar is
     * touched, and because it is a field it keeps its value between openings of the rating dialog.
     */
    String srtingno;
    RatingBar ratingBar;
    CheckBox problem,improvement;
    /**
     * Feedback checkbox flags, sent as "yes" or "no"; both are reset to "no" on cancel and after a
     * successful submit.
     */
    String pro="no",impo="no";
    /**
     * Login state source: GetStatus() returning 1 selects the signed-in menu, opens the cart
     * screen and enables the cart-count request.
     */
    UserDetails userDetails = new UserDetails(this);
    RadioButton Basketrdyes,Basketrdno,rdno,rdyes,glassrdyes,glassrdno;
    /**
     * next forwards the selection and checkprice prices it; checkprice also displays the fetched
     * total as its own label.
     */
    Button next,send_apply,send_cancle,checkprice,apply2,cancle2;
    /**
     * rd1 and rd2 mark which design list is active and are set by hand in the lay1 and lay2
     * listeners.
     */
    RadioButton rd1,rd2,rd3;
    /**
     * lay1 and lay2 are the two tappable rows that choose the design type.
     */
    LinearLayout lay1,lay2,layflowerBasket,laypapaperapck,layglassvase,lay3;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2
            ,alertDialogAndroid3,alertDialogAndroid4;

    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    /**
     * Activity reference used as the inflater and dialog-builder context in the dialog methods.
     */
    final Context context = this;
    /**
     * Cart badge: hidden in InitViews and shown by cartitem only for a non-zero count.
     */
    TextView home_cartitem;
String CartOptionalProductPrice;
String CartEggorNot;
    String CartZipcodeneqw;
    String CartOptionalProduct;
    String SelecetMID;
    /**
     * caketype is "1" for a regular design and "2" for a heart-shape design. CakeID1 is the chosen
     * design id, with "0" meaning nothing has been picked yet.
     */
    String caketype="1",CakeID1="0";
    /**
     * eggornot mirrors the egg radio buttons as "Yes" or "No". Waighid is the chosen weight id,
     * with "0" meaning no weight has been picked.
     */
    String eggornot="No",Waighid="0";
    /**
     * Price query built by the Check Price button just before ForCheckPrice runs; doInBackground
     * appends the delivery date to it.
     */
    String Cehckpriceurl;
    /**
     * Fetches the total for the current selection, writes it onto the Check Price button, then
     * refreshes the cart badge. Each click creates a new instance because an AsyncTask can only
     * run once.
     */
    public class ForCheckPrice extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagetwo.this);
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The delivery date is appended as given, without URL encoding, after the cakeId,
            // caketype and eggornot parameters.
            String charge_Url= Cehckpriceurl+"&deliveryDate="+CartDate;
            resp = jsonClient.JsonGet(charge_Url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                // Expects an object whose "DATA" array has "priceTotal" in its first element; a
                // value of 450 is shown as "Check Price: Rs. 450.00". Any parse error is swallowed
                // and the button keeps its previous text.
                JSONObject jsonRootObject = new JSONObject(result);
                JSONArray jsonArray = jsonRootObject.getJSONArray("DATA");
                checkprice.setText("Check Price: Rs. "+jsonArray.getJSONObject(0).getString("priceTotal") + ".00");
            }catch (Exception e) {}
            // The dismiss sits outside the try so the blocking dialog closes whether or not
            // parsing succeeded.
            mProgressDialog.dismiss();
            // Each price check also re-requests the cart count for the badge.
            new cartitem().execute();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customorderpagetwo);
        Intent in = getIntent();
        // Extras are stored as they arrive; a missing one stays null and is forwarded as null by
        // Next.
        CartCity = in.getStringExtra("CartCity");
        CartOption = in.getStringExtra("CartOption");
        CartTime = in.getStringExtra("CartTime");
        CartDate = in.getStringExtra("CartDate");
        CartOptionId = in.getStringExtra("CartOptionId");
        CartZipcodeneqw = in.getStringExtra("CartZipcode");
        FlowerstypeSubCatDataAdapterClassList = new ArrayList<>();
        flowerstypecatrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatrecycler_view);
        flowerstypecatrecycler_view.setHasFixedSize(true);
        // Horizontal strip of weight options, spaced 15 pixels apart by EqualSpacingItemDecoration
        // in HORIZONTAL mode.
        LinearLayoutManager cartcatlayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatrecycler_view.setLayoutManager(cartcatlayoutManager);



        PaperpacDataAdapterClassList = new ArrayList<>();
        PaperpacCatrecycler_view = (RecyclerView) findViewById(R.id.papaperapckreacylceview);
        PaperpacCatrecycler_view.setHasFixedSize(true);
        // A one-column vertical grid; the heart-shape list below uses the same arrangement.
        GridLayoutManager mLayoutManager22 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        PaperpacCatrecycler_view.setLayoutManager(mLayoutManager22);


        BasketkDataAdapterClassList = new ArrayList<>();
        BasketcCatrecycler_view = (RecyclerView) findViewById(R.id.Basketreacylceview);
        BasketcCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        BasketcCatrecycler_view.setLayoutManager(mLayoutManager1);

        // Starts the single load of weights and designs. The three adapters are created only when
        // its result arrives, and only for arrays that parse with a "success" marker.
        new getCakeDedatis().execute();


        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);

        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd2 = (RadioButton) findViewById(R.id.rd2);

        // Regular designs are the default, matching the initial caketype "1".
        rd1.setChecked(true);
        // Switching to regular designs shows that list and clears the heart-shape selection mark.
        // CakeID1 is reset only when the type actually changes, so an id picked from the other
        // list is not carried into the new type. This uses the heart-shape adapter created by
        // getCakeDedatis.
        lay1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                PaperpacCatrecycler_view.setVisibility(View.VISIBLE);
                BasketcCatrecycler_view.setVisibility(View.GONE);
                BasketkCatrecyclerViewadapter.changespos();
                BasketkCatrecyclerViewadapter.notifyDataSetChanged();

                if(caketype.equalsIgnoreCase("2"))
                {CakeID1="0";}
                caketype="1";

            }
        });
        // Mirror of lay1 for heart-shape designs: it clears the regular list's mark and resets
        // CakeID1 only when coming from type "1".
        lay2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                PaperpacCatrecycler_view.setVisibility(View.GONE);
                BasketcCatrecycler_view.setVisibility(View.VISIBLE);
                PaperpacCatrecyclerViewadapter.changespos();
                PaperpacCatrecyclerViewadapter.notifyDataSetChanged();
                if(caketype.equalsIgnoreCase("1"))
                {CakeID1="0";}
                caketype="2";
            }
        });


        rdyes = (RadioButton) findViewById(R.id.rdyes);
        rdno = (RadioButton) findViewById(R.id.rdno);
        // No is preselected, matching the initial eggornot value.
        rdno.setChecked(true);
        // Each listener unchecks the other button itself. That fires the other listener with
        // false, which does nothing, so eggornot changes only when a button becomes checked.
        rdyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdyes.setChecked(true);
                    rdno.setChecked(false);
                    eggornot="Yes";
                }
            }
        });
        rdno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdno.setChecked(true);
                    rdyes.setChecked(false);
                    eggornot="No";

                }
            }
        });




        // InitViews must run before the listeners below are attached, because it assigns the views
        // they use.
        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // The cart badge is fetched only if connectivity is reported at start; otherwise an alert
        // is shown and the badge stays hidden.
        connectionDetector = new ConnectionDetector(Customorderpagetwo.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(Customorderpagetwo.this, "No Internet Connection", "You don't have internet connection.", false);
        }

        Button back = (Button) findViewById(R.id.Back);
        back .setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        next = (Button) findViewById(R.id.next);
        // Checks run in order: weight first, then a design of the current type. Only a complete
        // selection opens the next screen, with the delivery extras plus caketype, Waighid,
        // CakeID1 and eggornot.
        next.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is the unset marker for both Waighid and CakeID1, so a server id of "0"
                // would also count as unset.
                if(Waighid.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake weight", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("1")&&CakeID1.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("2")&&CakeID1.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("1")) {
                    Intent in = new Intent(Customorderpagetwo.this, CutomOrderOpationprotwo.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcodeneqw);
                    in.putExtra("caketype", "1");
                    in.putExtra("Waighid", Waighid);
                    in.putExtra("CakeID1", CakeID1);
                    in.putExtra("eggornot", eggornot);
                    startActivity(in);

                }
                else if(caketype.equalsIgnoreCase("2")) {
                    Intent in = new Intent(Customorderpagetwo.this, CutomOrderOpationprotwo.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcodeneqw);
                    in.putExtra("caketype", "2");
                    in.putExtra("Waighid", Waighid);
                    in.putExtra("CakeID1", CakeID1);
                    in.putExtra("eggornot", eggornot);
                    startActivity(in);

                }
            }
        });

        checkprice = (Button) findViewById(R.id.checkprice);
        // Applies the same validation as Next, then builds the price query for the current type
        // and runs ForCheckPrice.
        checkprice.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Waighid.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake weight", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("1")&&CakeID1.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("2")&&CakeID1.equalsIgnoreCase("0")){
                    Toast.makeText(Customorderpagetwo.this, "Please select cake", Toast.LENGTH_LONG).show();
                }else if(caketype.equalsIgnoreCase("1")) {
                    // Example: weight id 3, design id 12, type 1 and no egg give a query ending
                    // "cakeId=3=12&caketype=1&eggornot=No". The weight and design ids share the
                    // cakeId parameter, joined by "=".
                    Cehckpriceurl = WebAPI.Baseurlnew+"customorder/getcaketotal?cakeId="+Waighid+"="+CakeID1+"&caketype=1&eggornot="+eggornot;
                    new ForCheckPrice().execute();
                }
                else if(caketype.equalsIgnoreCase("2")) {
                    Cehckpriceurl = WebAPI.Baseurlnew+"customorder/getcaketotal?cakeId="+Waighid+"="+CakeID1+"&caketype=2&eggornot="+eggornot;
                    new ForCheckPrice().execute();
                }
            }
        });
    }

    /**
     * Looks up the header views that onClick compares against, and hides the cart badge until
     * cartitem reports a count.
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.Acc_CallUs);
        home_cartitem =(TextView) findViewById(R.id.MyAcc_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // Turns off StrictMode thread checks on the main thread, so a network call made there is
        // not flagged or blocked by the policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_BackAbout);
        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        search = (ImageView) findViewById(R.id.MyAcc_search);
    }

    /**
     * Routes clicks from the header icons registered in onCreate; other views have their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Status 1 selects the signed-in popup, which has Logout and My Account. Any other
            // status shows the guest popup, which offers Login / Sign Up instead.
            if(userDetails.GetStatus() == 1){
                PopupMenu popup = new PopupMenu(Customorderpagetwo.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so these strings must equal
                        // the titles in the menu resources exactly. An unmatched title does
                        // nothing but is still reported as handled.
                        switch ((String) item.getTitle()) {
                            case "Logout":
                                // Logout deletes the stored user record, sets the status to 0,
                                // then opens the splash screen.
                                Intent home = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(Customorderpagetwo.this);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(home);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "About Us":
                                Intent Abs = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(Abs);
                                break;
                            case "Policies":
                                Intent Policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(Policies);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), com.solrolix.MenuPage.class);
                                // MenuPage receives the page address in the "url" extra, built
                                // from the base URL plus a string resource.
                                payment.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Customized Order":
                                Intent customized = new Intent(getApplicationContext(), com.solrolix.MenuPage.class);
                                customized.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(customized);
                                break;
                            case "Corporate Gifts":
                                Intent Corporate = new Intent(getApplicationContext(), com.solrolix.Corporatepage.class);
                                startActivity(Corporate);
                                break;
                            case "Disclaimer":
                                Intent disclaimer_us = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer_us.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer_us);
                                break;
                            case "FAQ":
                                Intent faq_us = new Intent(getApplicationContext(), MenuPage.class);
                                faq_us.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq_us);
                                break;
                            case "Contact Us":
                                Intent Acc_ContactUs = new Intent(getApplicationContext(), com.solrolix.ContactUs.class);
                                startActivity(Acc_ContactUs);
                                break;
                            case "Track Order":
                                Intent Acc_track = new Intent(getApplicationContext(), com.solrolix.TrackOrder.class);
                                startActivity(Acc_track);
                                break;
                            case "Extra Delivery Charge":
                                Intent ExChar = new Intent(getApplicationContext(), com.solrolix.ExtraDeliveryCharges.class);
                                startActivity(ExChar);
                                break;
                            case "Invite Friends":
                                // Shares a text link to this app's store page, built from the
                                // runtime package name, through the system chooser.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried BakeryExpress app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;

                            case "My Account":
                                Intent MyAccount = new Intent(getApplicationContext(), com.solrolix.MyAccount.class);
                                startActivity(MyAccount);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
            else {
                PopupMenu popup = new PopupMenu(Customorderpagetwo.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent home = new Intent(getApplicationContext(), com.solrolix.Login_page.class);
                                startActivity(home);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "About Us":
                                Intent Abs = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(Abs);
                                break;
                            case "Policies":
                                Intent Policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(Policies);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), com.solrolix.MenuPage.class);
                                payment.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Customized Order":
                                Intent customized = new Intent(getApplicationContext(), com.solrolix.MenuPage.class);
                                customized.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(customized);
                                break;
                            case "Corporate Gifts":
                                Intent Corporate = new Intent(getApplicationContext(), com.solrolix.Corporatepage.class);
                                startActivity(Corporate);
                                break;
                            case "Disclaimer":
                                Intent disclaimer_us = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer_us.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer_us);
                                break;
                            case "FAQ":
                                Intent faq_us = new Intent(getApplicationContext(), MenuPage.class);
                                faq_us.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq_us);
                                break;
                            case "Contact Us":
                                Intent Acc_ContactUs = new Intent(getApplicationContext(), com.solrolix.ContactUs.class);
                                startActivity(Acc_ContactUs);
                                break;
                            case "Track Order":
                                Intent Acc_track = new Intent(getApplicationContext(), com.solrolix.TrackOrder.class);
                                startActivity(Acc_track);
                                break;
                            case "Extra Delivery Charge":
                                Intent ExChar = new Intent(getApplicationContext(), com.solrolix.ExtraDeliveryCharges.class);
                                startActivity(ExChar);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried BakeryExpress app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        else if ( v == cart){
            // Guests are sent to the login screen instead of the cart.
            if (userDetails.GetStatus() == 1) {
                Intent Home = new Intent(getApplicationContext(), Cart.class);
                startActivity(Home);
            } else {
                Intent login = new Intent(getApplicationContext(), com.solrolix.Login_page.class);
                startActivity(login);
            }
        }
        else if ( v == search){
            Intent Search = new Intent(getApplicationContext(), Search.class);
            startActivity(Search);
        }
        else if(v == Pro_Des_Back){
            finish();
        }
        else if( v == callUs){
            // Below API 23, CALL_PHONE is granted at install time, so the call starts directly;
            // from 23 on, checkcall asks for it at runtime.
            if (Build.VERSION.SDK_INT < 23) {
                Intent in = new Intent(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:+15550100123"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(in);
            }

            else {
                checkcall();
            }
        }
    }

    /**
     * If CALL_PHONE is not held, it requests it and leaves the call to onRequestPermissionsResult;
     * otherwise it dials the fixed number immediately.
     */
    public void checkcall(){
        if (ContextCompat.checkSelfPermission(Customorderpagetwo.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Customorderpagetwo.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent in = new Intent(Intent.ACTION_CALL);
            in.setData(Uri.parse("tel:+15550100123"));
            // Re-checks the permission just before dialing; the call is skipped if it is missing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {return;}
            startActivity(in);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent in = new Intent(Intent.ACTION_CALL);
                    in.setData(Uri.parse("tel:+15550100123"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    {return;}
                    startActivity(in);

                }
                else {
                    Toast.makeText(getApplicationContext()
                            , "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * First dialog of the rating chain: ratings 1 to 3 lead to feedback(), 4 or 5 lead to aws(),
     * and each path closes this dialog.
     */
    public void rating() {
        Context mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View subView = inflater.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(subView);
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) subView.findViewById(R.id.rat_cancle);
        apply = (TextView) subView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) subView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is stored as text, so 4 stars becomes "4.0"; the apply handler
                // compares against these exact strings.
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
                Log.e("srtingno", "srtingno" + srtingno);
                // Any other value, such as a half star if the bar allows one, matches no branch
                // and leaves the dialog open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }

    /**
     * Intermediate dialog for low ratings; apply opens the detailed form from senddata and closes
     * this dialog.
     */
    public void feedback() {
        Context mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View subView = inflater.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(subView);
        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) subView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) subView.findViewById(R.id.feedback_apply);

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
     * Detailed feedback form. Send stays disabled until the feedback text is non-empty, and the
     * email is checked only on click, before feedbackclass submits.
     */
    public void senddata() {
        Context mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View subView = inflater.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(subView);
        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) subView.findViewById(R.id.send_cancle);
        send_apply = (Button) subView.findViewById(R.id.send_apply);
        problem = (CheckBox) subView.findViewById(R.id.pro);
        improvement = (CheckBox) subView.findViewById(R.id.imp);
        feedbacktext = (TextView) subView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) subView.findViewById(R.id.emailtext);

        // Must run after feedbacktext and send_apply are assigned, since checkValidation reads
        // both; it starts the empty form with the button disabled.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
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
                // An empty email shows "This field cannot be empty", and "abc" shows "Invalid
                // Email Id". A valid address starts feedbackclass and closes the form; the task
                // then reads the field values from the closed dialog's views.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();

                }
            }
        });

    }

    /**
     * Returns false for null; otherwise the whole text must match the platform email pattern, so
     * an empty string fails.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Driven by mWatcher and called once from senddata. Only the feedback text decides the button
     * state; the email does not.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }
    /**
     * High-rating dialog: apply opens this app's listing in the store app, and falls back to the
     * store's web page in a browser when no app handles the store URI.
     */
    public void aws() {
        Context mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View subView = inflater.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(subView);
        alertDialogAndroid3 = alertDialogBuilderUserInput.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) subView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) subView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store screen opens in its own document and task and is left out of the
                // activity history.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }
    /**
     * Submits the feedback form as a GET request. On a "success" result it resets the checkbox
     * flags and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagetwo.this);
        Jp jsonClient = new Jp();
        String Sts;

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
            // Each value is URL-encoded, so spaces and symbols in the free text survive as query
            // parameters.
            JSONObject getservicerdetails = jsonClient.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) +
                    "&Enhancements_Improvements=" + URLEncoder.encode(impo) +
                    "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) +
                    "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Reads "result" from the first "DATA" element; on a JSON error, Sts stays null
                // and null is returned.
                JSONArray productArray = getservicerdetails.getJSONArray("DATA");
                JSONObject c = productArray.getJSONObject(0);
                Sts = c.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // Only "success" triggers the toast and the flag reset; any other result just closes
            // the progress dialog.
            if (s.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the cart size for a signed-in user and updates the badge; guests get "0" without a
     * request.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                JSONObject wishlistjson = jsonClient.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray Mywishlistdetails = wishlistjson.getJSONArray("DATA");
                    JSONObject c = Mywishlistdetails.getJSONObject(0);
                    if (c.getString("result").equalsIgnoreCase("success")) {
                        // On success the count is the number of elements in "DATA", so three cart
                        // rows give "3"; a non-success first element gives "0".
                        CartItmNo = String.valueOf(Mywishlistdetails.length());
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
        protected void onPostExecute(String s) {
            Log.e("CartItmNo-->", "CartItmNo CartItmNo-->" + s);
            // The string "0" hides the badge; any other string, such as a count, is shown as its
            // text.
            if (s.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Gives every item the same gap without doubling the gap between neighbors: each item gets the
     * leading gap, and only the last item in the scroll direction also gets the trailing one.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        /**
         * -1 means the mode is picked from the layout manager on first use; the resolved mode is
         * then kept.
         */
        private int displayMode;
        public static final int HORIZONTAL = 0;

        public static final int VERTICAL = 1;

        public static final int GRID = 2;

        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Adapter position of the item being laid out; itemCount comes from the state, so it
            // reflects the size of the pending data set.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect,
                                            RecyclerView.LayoutManager layoutManager,
                                            int position,
                                            int itemCount) {


            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolution happens once, on the first offset query, and the result is cached in
                // displayMode.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    // Example with spacing 15 and 4 items: every item gets left, top and bottom
                    // 15, and only position 3 gets right 15. Items end up 15 apart, with 15 at
                    // both ends of the strip.
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    // Vertical counterpart: only the last item adds bottom spacing.
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // Without a GridLayoutManager, the grid case sets no offsets.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                        // Example with 3 spans, 6 items and spacing 15: columnCount is 6 / 3 = 2.
                        // Position 5 has 5 % 3 = 2, the last column, so right is 15; it also has 5
                        // / 3 = 1, so bottom is 15. With 7 items columnCount is still 2, so bottom
                        // spacing goes to positions 3 to 5, not 6.
                        int totalSpanCount = gridLayoutManager.getSpanCount();
                        int columnCount = itemCount / totalSpanCount;

                        outRect.left = spacing;
                        // Set right for the last column
                        outRect.right = position % totalSpanCount == totalSpanCount - 1 ? spacing : 0;

                        outRect.top = spacing;
                        // Set bottom for the last row
                        outRect.bottom = position / totalSpanCount == columnCount - 1 ? spacing : 0;
                    }
                    break;
            }

        }

        /**
         * A grid manager wins over scroll direction. A non-grid manager that scrolls horizontally
         * gives HORIZONTAL; anything else gives VERTICAL.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }


    }

    /**
     * Splits the spacing between grid columns so every cell loses the same width. With includeEdge
     * the outer edges also get full spacing; without it, only the gaps between cells do.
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

            if (includeEdge) {
                // Example with 3 spans and spacing 30, in integer math: columns 0, 1 and 2 get
                // left 30, 20, 10 and right 10, 20, 30. Each inner gap totals 30, and each cell
                // gives up 40 of width.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with 3 spans and spacing 30: columns 0, 1 and 2 get left 0, 10, 20 and
                // right 20, 10, 0. Gaps between cells are 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row after the first gets top spacing, so the first row sits flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Row data for one regular design: getCakeDedatis sets the name, id and image address, and the
     * id becomes CakeID1 when the row is clicked.
     */
    public class Paperpackpro {
        String productimage, productid, productname,productprice,productpercentage;

        public void setProductid(String sbproductid) {
            this.productid = sbproductid;
        }
        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }
        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String flowerstype) {
            this.productname = flowerstype;
        }
        public String getProductname() {
            return productname;
        }

        public void setProductprice(String flowerstype) {
            this.productprice = flowerstype;
        }
        public String getProductprice() {
            return productprice;
        }

        public void setProductpercentage(String flowerstype) {
            this.productpercentage = flowerstype;
        }
        public String getProductpercentage() {
            return productpercentage;
        }
    }

    /**
     * Holds the views of one design row from the customcakeitem layout: lay1 is the tappable area
     * and typerd1 the selection mark.
     */
    public class PaperpacViewHolder extends RecyclerView.ViewHolder {
        public PaperpacViewHolder(View view) {
            super(view);
            listname = (TextView) view.findViewById(R.id.listname);
            listimage = (ImageView) view.findViewById(R.id.image);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);

        }

        TextView listname;
        RadioButton typerd1;
        ImageView listimage;
        LinearLayout lay1;
    }

    /**
     * Adapter for the regular designs. pos1 is the index of the selected row, or -1 for none, and
     * a row click stores that row's id in CakeID1.
     */
    public class PaperpacListAdapter extends RecyclerView.Adapter<PaperpacViewHolder> {
        int pos1 = -1;
        private List<Paperpackpro> paperpackpros;
        private Context context;

        public PaperpacListAdapter(Context context, List<Paperpackpro> album) {
            this.context = context;
            this.paperpackpros = album;
        }

        /**
         * Swaps in a different list and redraws every row; pos1 is not reset, so the same index
         * stays marked.
         */
        public void updateList(List<Paperpackpro> newlist) {
            paperpackpros = newlist;
            notifyDataSetChanged();
        }

        @Override
        public PaperpacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customcakeitem, parent, false);
            return new PaperpacViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PaperpacViewHolder holder, final int position) {
            final Paperpackpro paperpackpro = paperpackpros.get(position);
                // Image loads skip Glide's disk cache. The launcher icon shows while loading and
                // on failure.
                Glide.with(context).load(paperpackpro.getProductimage()).error(R.drawable.ic_launcher1)
                        .placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.listimage);
            holder.listname.setText(paperpackpro.getProductname());
            // The mark must be set on every bind because holders are reused; only the row at pos1
            // ends up checked.
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }

            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped row and redraws all rows, so the previously marked row is
                    // cleared. The design id is stored in the activity-wide CakeID1.
                    pos1 = position;
                    notifyDataSetChanged();
                    CakeID1 = paperpackpro.getProductid();
                    Log.e("paperpackpro-->","------------" + paperpackpro.getProductid());
                }
            });
        }

        /**
         * Using the position as view type gives each row its own type, so a holder is only reused
         * for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the positions.
            return position;
        }

        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        /**
         * Looks up a resource id by name, type and package; any exception inside the lookup is
         * rethrown as a RuntimeException with the cause attached. A name that is not found gives 0
         * rather than an exception.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
        /**
         * Clears the selection index without redrawing; the callers in onCreate call
         * notifyDataSetChanged right after.
         */
        void changespos(){
            pos1=-1;
        }
    }

    /**
     * Row data for the heart-shape list, filled the same way as Paperpackpro.
     */
    public class Basketkpro {
        String productimage, productid, productname,productprice,productpercentage;

        public void setProductid(String sbproductid) {
            this.productid = sbproductid;
        }
        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }
        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String flowerstype) {
            this.productname = flowerstype;
        }
        public String getProductname() {
            return productname;
        }

        public void setProductprice(String flowerstype) {
            this.productprice = flowerstype;
        }
        public String getProductprice() {
            return productprice;
        }

        public void setProductpercentage(String flowerstype) {
            this.productpercentage = flowerstype;
        }
        public String getProductpercentage() {
            return productpercentage;
        }
    }

    /**
     * Same row views as PaperpacViewHolder, used for the heart-shape list.
     */
    public class BasketViewHolder extends RecyclerView.ViewHolder {
        public BasketViewHolder(View view) {
            super(view);
            listname = (TextView) view.findViewById(R.id.listname);
            listimage = (ImageView) view.findViewById(R.id.image);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);

        }

        TextView listname;
        RadioButton typerd1;
        ImageView listimage;
        LinearLayout lay1;
    }

    /**
     * Heart-shape counterpart of PaperpacListAdapter. It has its own independent pos1, but its
     * clicks write to the same CakeID1.
     */
    public class BasketListAdapter extends RecyclerView.Adapter<BasketViewHolder> {
        int pos1 = -1;
        private List<Basketkpro> paperpackpros;
        private Context context;

        public BasketListAdapter(Context context, List<Basketkpro> album) {
            this.context = context;
            this.paperpackpros = album;
        }

        public void updateList(List<Basketkpro> newlist) {
            paperpackpros = newlist;
            notifyDataSetChanged();
        }

        @Override
        public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Shares the customcakeitem row layout with the regular list.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customcakeitem, parent, false);
            return new BasketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BasketViewHolder holder, final int position) {
            final Basketkpro paperpackpro = paperpackpros.get(position);
            Glide.with(context).load(paperpackpro.getProductimage()).error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.listimage);
            holder.listname.setText(paperpackpro.getProductname());
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }

            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both design adapters write CakeID1, which is why the type switch in onCreate
                    // resets it and clears the other list's mark.
                    pos1 = position;
                    notifyDataSetChanged();
                    CakeID1 = paperpackpro.getProductid();
                    Log.e("paperpackpro-->","------------" + paperpackpro.getProductid());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
        void changespos(){
            pos1=-1;
        }
    }

    /**
     * Views of one weight chip from the cakewaightitem layout: a color swatch, its label and a
     * selection mark.
     */
    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView txt1;
        RadioButton typerd1;
        LinearLayout lay1;


        public FlowerstypeSubCatViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.image1);
            txt1 = (TextView) view.findViewById(R.id.txt1);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);

        }

    }

    /**
     * Adapter for the weight strip. It uses the same single-selection scheme as the design
     * adapters, but a click sets Waighid instead of CakeID1.
     */
    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {
        int pos1 = -1;
        private List<FlowerstypeSubCatpro> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatListAdapter(Context context, List<FlowerstypeSubCatpro> album) {
            this.context = context;
            this.FlowerstypeSubCatpros = album;
        }


        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cakewaightitem, parent, false);
            return new FlowerstypeSubCatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatViewHolder holder, final int position) {
            final FlowerstypeSubCatpro FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // The stored color gets a "#" prefix before parsing, so the server value must be hex
            // digits without one, such as "FF8800"; parseColor throws on anything else.
            holder.prodcutimage.setImageDrawable(new ColorDrawable(Color.parseColor("#" + FlowerstypeSubCatpro.getProductimage())));
            holder.txt1.setText(FlowerstypeSubCatpro.getProductname());


            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos1 = position;
                    notifyDataSetChanged();
                    // This weight id is what the Next and Check Price checks read.
                    Waighid = FlowerstypeSubCatpro.getProductid();
                    Log.e("paperpackpro-->","------------" + FlowerstypeSubCatpro.getProductid());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        /**
         * Same lookup helper as in the design adapters: not-found names give 0, and exceptions are
         * wrapped.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }
    /**
     * Loads all three option lists in one request and builds their adapters. It is started once
     * from onCreate and shows a blocking progress dialog.
     */
    public class getCakeDedatis extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagetwo.this);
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
            String charge_Url = WebAPI.Baseurlnew+"customorder/customcakes";
            // The whole response is passed to onPostExecute as text and parsed again there.
            resp = jsonClient.JsonGet(charge_Url).toString();
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject jsonRootObject = new JSONObject(result);

                // Each of the three arrays is used only when its first element reports "success".
                // The loop then reads every element as an option, starting with that first one.
                JSONArray jsonArray = jsonRootObject.getJSONArray("cakeweight");
                if(jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FlowerstypeSubCatpro FlowerstypeSubCatdata = new FlowerstypeSubCatpro();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FlowerstypeSubCatdata.setProductname(jsonObject.getString("name"));
                        FlowerstypeSubCatdata.setProductimage(jsonObject.getString("color"));
                        FlowerstypeSubCatdata.setProductid(jsonObject.getString("id"));
                        // Rows are appended to the list created in onCreate; the list is not
                        // cleared here.
                        FlowerstypeSubCatDataAdapterClassList.add(FlowerstypeSubCatdata);
                    }

                    // The adapter is created only after the list is filled, and only when the
                    // first element reports success.
                    FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(Customorderpagetwo.this, FlowerstypeSubCatDataAdapterClassList);
                    flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                }

                // All three arrays share one try block, so a missing or malformed earlier array
                // leaves the later lists without adapters.
                JSONArray jsonArray1 = jsonRootObject.getJSONArray("regularCake");
                if(jsonArray1.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        Paperpackpro FlowerstypeSubCatdata = new Paperpackpro();
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        FlowerstypeSubCatdata.setProductname(jsonObject.getString("name"));
                        FlowerstypeSubCatdata.setProductid(jsonObject.getString("id"));
                        FlowerstypeSubCatdata.setProductimage(jsonObject.getString("image"));
                        PaperpacDataAdapterClassList.add(FlowerstypeSubCatdata);
                    }

                    PaperpacCatrecyclerViewadapter = new PaperpacListAdapter(Customorderpagetwo.this, PaperpacDataAdapterClassList);
                    PaperpacCatrecycler_view.setAdapter(PaperpacCatrecyclerViewadapter);
                }

                JSONArray jsonArray2 = jsonRootObject.getJSONArray("hearshapeCake");
                if(jsonArray2.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        Basketkpro FlowerstypeSubCatdata = new Basketkpro();
                        JSONObject jsonObject = jsonArray2.getJSONObject(i);
                        FlowerstypeSubCatdata.setProductname(jsonObject.getString("name"));
                        FlowerstypeSubCatdata.setProductid(jsonObject.getString("id"));
                        FlowerstypeSubCatdata.setProductimage(jsonObject.getString("image"));
                        BasketkDataAdapterClassList.add(FlowerstypeSubCatdata);
                    }

                    BasketkCatrecyclerViewadapter = new BasketListAdapter(Customorderpagetwo.this, BasketkDataAdapterClassList);
                    BasketcCatrecycler_view.setAdapter(BasketkCatrecyclerViewadapter);
                }
            } catch (Exception je) {
            }
            // Dismissed after the try so the dialog closes even when parsing fails.
            mProgressDialog.dismiss();
        }
    }

}
