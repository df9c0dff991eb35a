/*
 * Runs the custom-order cart screen. It fetches the user's cart from the server, turns each cart
 * line into a SectionDataModel with its extras and optional add-ons, and shows them in an outer
 * RecyclerView whose rows hold two nested lists. Most cart actions store ids in shared activity
 * fields and then start an AsyncTask or Volley request that builds its URL from them. After a
 * success, CartDATA rebuilds the whole list, while CartDATAUpdate refreshes only the totals,
 * discount row and badge. The toolbar adds a menu, a call and a rating flow.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrolix.ConnectionDetector;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.ExtraDeliveryCharges;
import com.solrolix.Home;
import com.solrolix.Jp;
import com.solrolix.Login_page;
import com.solrolix.MenuPage;
import com.solrolix.MyAccount;
import com.solrolix.MyApplication;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SplashScreen;
import com.solrolix.TrackOrder;
import com.solrolix.UserDetails;
import com.solrolix.aboutus;
import com.solrolix.db;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomCart extends AppCompatActivity implements View.OnClickListener {
    LinearLayout Discountlay;
    TextView Sub_Total_amt, pramocodext;
    TextView totalDiscount_amt, Total_discount;
    TextView Grand_Total_amt, GrandTotal, TOTAL_amount, ogTotal, finalText;
    LinearLayout procode, removimg;
    Button checkout, apply2, cancle2;
    Button continueshoping, bAddNew;
    RecyclerView my_recycler_view;

    /**
     * These fields pass values from click handlers to tasks. A handler stores a cart id, an
     * optional product id or a product type here and then calls execute(). The task reads the
     * value in doInBackground when it builds its URL, so the assignment has to come before
     * execute(). addprosst and msg hold the result and message parsed from the most recent Volley
     * response.
     */
    String MianCartID, MianCartIDforsubitem, MianOptinporforsubitem, MainproID, CartUid, addprosst, msg, isifgt;
    /**
     * Holds the coupon that is currently applied, as reported by the last CartDATA or
     * CartDATAUpdate. It becomes an empty string when the server reports no percentage, and it
     * prefills the coupon dialog.
     */
    String getCopuconTxt;
    /**
     * The field is static, so every instance of this activity shares one list. onCreate replaces
     * it, CartDATA clears and refills it, and the outer adapter receives this same list object.
     */
    static ArrayList<SectionDataModel> allSampleData;
    NestedScrollView nestedScrollView;
    LinearLayout BottomView, emtcart;
    Jp j = new Jp();
    /**
     * Supplies the login status and the user id. onCreate copies the id into CartUid, which every
     * cart, coupon and delete URL sends.
     */
    UserDetails log = new UserDetails(CustomCart.this);
    /**
     * Each successful CartDATA load replaces this with a new adapter. updatevalu in the add-on
     * adapter reaches the outer rows through this field, so the field must be set before that
     * call.
     */
    RecyclerViewDataAdapter adapter1;

    /**
     * The dialogs are kept in fields so that listeners created alongside them can dismiss them
     * later. Each field is reassigned whenever its dialog is opened again.
     */
    AlertDialog alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid, alertDialogAndroid3, alertDialogAndroid4;
    ConnectionDetector cd;
    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    /**
     * pro and impo are the "yes"/"no" flags sent with feedback; a cancel or a successful send
     * resets them to "no". srtingno keeps the last rating as text, for example "4.0", and stays
     * set across later openings of the rating dialog.
     */
    String pro = "no", impo = "no", srtingno;
    EditText discountcode;
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws, feedbacktext, emailtext;
    /**
     * Working lists. For each cart line, CartDATA assigns a new list to each field before handing
     * it to that line's model.
     */
    ArrayList<SingleItemModel> singleItem;
    ArrayList<SingleItemModelAdd> singleItemAdd;
    ImageView Pro_Des_Back, Cart_logo, menu, search, callUs;
    RatingBar ratingBar;
    /**
     * The same request code goes to requestPermissions and is matched in
     * onRequestPermissionsResult to recognise the answer about the call permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    TextView home_cartitem;
    /**
     * Activity reference used to build dialogs inside anonymous listeners, where this would refer
     * to the listener.
     */
    final Context context = this;
    ImageView home;
    Jp x = new Jp();
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_cart);

        nestedScrollView = findViewById(R.id.nestedScrollView);

        BottomView = findViewById(R.id.BottomView);
        emtcart = (LinearLayout) findViewById(R.id.emtcart);
        // The id is read only once, here. A login or logout while this screen is open does not
        // change the id the requests send.
        CartUid = log.getid();

        procode = (LinearLayout) findViewById(R.id.procode);
        Discountlay = (LinearLayout) findViewById(R.id.Discountlay);
        Sub_Total_amt = (TextView) findViewById(R.id.Sub_Total_amt);
        pramocodext = (TextView) findViewById(R.id.pramocodext);
        Total_discount = (TextView) findViewById(R.id.Total_discount);
        totalDiscount_amt = (TextView) findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt = (TextView) findViewById(R.id.Grand_Total_amt);
        removimg = (LinearLayout) findViewById(R.id.removimg);

        continueshoping = findViewById(R.id.ContiShoping);
        bAddNew = findViewById(R.id.bAddNew);
        checkout = findViewById(R.id.CheckOut);

        // onCreate creates a new list each time. Because the field is static, this also drops the
        // list that an earlier instance of the screen was using.
        allSampleData = new ArrayList<SectionDataModel>();

        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // setHasFixedSize lets the RecyclerView skip measuring itself again when only the adapter
        // contents change.
        my_recycler_view.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(llm);

        // This must run before the listeners below are set, because the toolbar views stay null
        // until InItMyVar looks them up.
        InItMyVar();

        Pro_Des_Back.setOnClickListener(this);
        Cart_logo.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Starts the badge count. On API 11 and later, execute() places AsyncTasks on one serial
        // executor, so this task's background work finishes before CartDATA's starts.
        cartitem cartitem = new cartitem();
        cartitem.execute();

        // Full cart load. It shows the blocking progress dialog and builds the list adapter.
        CartDATA cartDATA = new CartDATA();
        cartDATA.execute();

        procode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a new coupon dialog and rebinds cancle2, apply2 and
                // discountcode to it. Addpromo reads discountcode and dismisses
                // alertDialogAndroid4, so both refer to the most recently opened dialog.
                View promptsView = LayoutInflater.from(context).inflate(R.layout.dialog_discount_fragment, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);
                alertDialogAndroid4 = alertDialogBuilder.create();

                // The transparent window background lets the layout's own shape show instead of
                // the default dialog frame.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();
                cancle2 = (Button) promptsView.findViewById(R.id.cancle);
                apply2 = (Button) promptsView.findViewById(R.id.apply);
                discountcode = (EditText) promptsView.findViewById(R.id.discountcode);

                // Prefills the code that is already applied, so the user can edit it and send it
                // again.
                discountcode.setText(getCopuconTxt);
                cancle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialogAndroid4.dismiss();

                    }

                });


                apply2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Blank input is ignored and the dialog stays open. Addpromo reads the
                        // code from discountcode rather than taking it as an argument.
                        if (!TextUtils.isEmpty(discountcode.getText().toString())) {
                            Addpromo();
                        }

                    }
                });

            }
        });

        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkout event is reported through MyApplication only below API 31.
                if (Build.VERSION.SDK_INT < 31) {
                    MyApplication.getInstance().trackEvent("checkout", "checkout", "checkout");
                }
                UserDetails user = new UserDetails(CustomCart.this);
                // A status of 1 is required to open the billing screen. Any other value only shows
                // a toast and leaves the user on the cart.
                if (user.GetStatus() == 1) {
                    Intent call = new Intent(getApplicationContext(), CustomAllbillinfo.class);
                    // Stores "dis" as "0" in the default preferences. commit() writes
                    // synchronously, so the value is saved before the billing activity starts.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CustomCart.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("dis", "0");
                    editor.commit();
                    startActivity(call);
                    // finish() removes the cart from the back stack, so going back from billing
                    // does not return to this screen.
                    finish();
                } else {

                    Toast.makeText(getApplicationContext(), "Please login to proseed", Toast.LENGTH_LONG).show();
                }

            }

        });

        continueshoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue shopping opens the custom order main page and closes the cart.
                Intent ord = new Intent(getApplicationContext(), CutomOrdermainpage.class);
                startActivity(ord);
                finish();
            }
        });

        bAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-new button opens Home and closes the cart.
                Intent ord = new Intent(getApplicationContext(), Home.class);
                startActivity(ord);
                finish();
            }
        });

        // The remove icon is visible only while a coupon is applied; CartDATA and CartDATAUpdate
        // switch it.
        removimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveCopuncode();

            }
        });

    }

    /**
     * Looks up the toolbar views. The badge is made visible here, and cartitem hides it later if
     * the count is "0".
     */
    private void InItMyVar() {
        home_cartitem = (TextView) findViewById(R.id.Cart_cartitem);
        home_cartitem.setVisibility(View.VISIBLE);

        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Cart_logo = (ImageView) findViewById(R.id.Cart_logo);
        menu = (ImageView) findViewById(R.id.Cart_menu);
        search = (ImageView) findViewById(R.id.Cart_search);
        callUs = (ImageView) findViewById(R.id.Cart_CallUs);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with the stored toolbar views. Each icon must
        // be assigned in InItMyVar for its branch to be reached.
        if (view == menu) {


            // Status 1 inflates popup2, whose handler covers My Account and Logout. Any other
            // status inflates popup, whose handler covers Login / Sign Up instead.
            if (log.GetStatus() == 1) {

                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Items are matched by their displayed title. A menu resource title that
                        // differs from these strings, for example after a rename or a translation,
                        // matches no case, and the tap does nothing.
                        switch ((String) menuItem.getTitle()) {
                            case "Track Order":
                                Intent Tratrack = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(Tratrack);
                                break;


                            case "My Account":
                                Intent Registration = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(Registration);
                                break;

                            case "Policies":
                                Intent polocy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(polocy);
                                break;

                            case "FAQ":
                                Intent des = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives the page address in the "url" extra. FAQ and
                                // Disclaimer build it from WebAPI.BaseUrl, while Payment Options
                                // and Customized Order use WebAPI.Baseurlnew plus a string
                                // resource.
                                des.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(des);
                                break;

                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;

                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;

                            case "Contact Us":
                                Intent Contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Contact);
                                break;

                            case "Extra Delivery Charge":
                                Intent Extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(Extra);
                                break;

                            case "Loving Us?":
                                // Opens the rating dialog built in rating().
                                rating();
                                break;

                            case "Invite Friends":
                                // Builds a plain-text share intent carrying the store link for
                                // this package and wraps it in a chooser, so the user picks the
                                // target app.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;

                            case "Corporate Gifts":
                                Intent CorporateGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(CorporateGifts);
                                break;

                            case "Customized Order":
                                Intent ss = new Intent(getApplicationContext(), MenuPage.class);
                                ss.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));


                                startActivity(ss);
                                break;


                            // Opens the database, calls deleteUser and closes it, in that order.
                            // It then sets the status to 0 and starts the splash screen; this
                            // activity is not finished.
                            case "Logout":
                                Intent logout = new Intent(getApplicationContext(), SplashScreen.class);
                                db database = new db(CustomCart.this);
                                database.open();
                                database.deleteUser();
                                database.close();
                                log.SetStatus(0);
                                startActivity(logout);
                                break;

                        }
                        return true;
                    }
                });
                popup.show();

            } else {

                // Menu for users who are not logged in. Its cases match the ones above, except
                // that it has Login / Sign Up and no Logout case.
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch ((String) menuItem.getTitle()) {
                            case "Track Order":
                                Intent Tratrack = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(Tratrack);
                                break;


                            case "Login / Sign Up":
                                Intent Registration = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(Registration);
                                break;

                            case "Policies":
                                Intent polocy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(polocy);
                                break;

                            case "FAQ":
                                Intent des = new Intent(getApplicationContext(), MenuPage.class);
                                des.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(des);
                                break;

                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;

                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;

                            case "Contact Us":
                                Intent Contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Contact);
                                break;

                            case "Extra Delivery Charge":
                                Intent Extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(Extra);
                                break;

                            case "Loving Us?":
                                rating();
                                break;

                            case "Invite Friends":
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;

                            case "Corporate Gifts":
                                Intent CorporateGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(CorporateGifts);
                                break;

                            case "Customized Order":
                                Intent ss = new Intent(getApplicationContext(), MenuPage.class);
                                ss.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));


                                startActivity(ss);
                                break;

                        }
                        return true;
                    }
                });
                popup.show();
            }

        } else if (view == search) {
            Intent Tratrack = new Intent(getApplicationContext(), Search.class);
            startActivity(Tratrack);
        } else if (view == Pro_Des_Back) {
            // The back icon closes the cart without starting another screen.
            finish();
        } else if (view == Cart_logo) {
            // The logo opens Home without finishing the cart.
            Intent Cart = new Intent(getApplicationContext(), Home.class);
            startActivity(Cart);


        } else if (view == callUs) {
            // Before API 23 the call permission is granted at install time, so the call intent
            // starts directly. Newer versions go through checkcall and the runtime permission
            // flow.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + "+915550100100"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }

    }

    /**
     * Places a direct call with ACTION_CALL, which needs CALL_PHONE. If the permission is missing,
     * this method only asks for it. Once the user grants it, onRequestPermissionsResult places the
     * call.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // The answer arrives asynchronously in onRequestPermissionsResult, carrying this
            // request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "+915550100100"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the single result for CALL_PHONE.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent1 = new Intent(Intent.ACTION_CALL);
                    callIntent1.setData(Uri.parse("tel:" + "+915550100100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent1);
                } else {
                    // After a denial no call is placed; the user only sees this toast.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * One cart line, shown as one "GIFT n" row. The product fields are the strings read from the
     * server. allItemsInSection holds the extras already attached to the line, and
     * allItemsInSectionadd holds the optional add-ons offered for it.
     */
    public class SectionDataModel {

        private String MaincartId, Mainprotype, MainProdctTitle, MainProdctId, MainProdctImage, MainProdctqty, MainProdctPrice, MainProdctflover, MainProdcttype, ProDeliOption, ProDeliDate, ProDeliTime, Propcodeeyesno;
        private String flowertype;
        private String varient;
        private String CakeWeight;
        private String CakeType;

        private ArrayList<SingleItemModel> allItemsInSection;
        private ArrayList<SingleItemModelAdd> allItemsInSectionadd;

        public SectionDataModel() {

        }

        /**
         * Full constructor. CartDATA uses the empty constructor with setters instead. flowertype,
         * varient, CakeWeight and CakeType can only be set through their setters.
         */
        public SectionDataModel(String maincartId, String protype, String mainProdctTitle, String mainProdctId, String mainProdctImage, String mainProdctqty, String mainProdctPrice, String mainProdctflover, String mainProdcttype, String proDeliOption, String proDeliDate, String proDeliTime, String propcodeeyesno, ArrayList<SingleItemModel> allItemsInSection, ArrayList<SingleItemModelAdd> allItemsInSectionadd) {
            MaincartId = maincartId;
            Mainprotype = protype;
            MainProdctTitle = mainProdctTitle;
            MainProdctId = mainProdctId;
            MainProdctImage = mainProdctImage;
            MainProdctqty = mainProdctqty;
            MainProdctPrice = mainProdctPrice;
            MainProdctflover = mainProdctflover;
            MainProdcttype = mainProdcttype;
            ProDeliOption = proDeliOption;
            ProDeliDate = proDeliDate;
            ProDeliTime = proDeliTime;
            Propcodeeyesno = propcodeeyesno;
            this.allItemsInSection = allItemsInSection;
            this.allItemsInSectionadd = allItemsInSectionadd;

        }

        public String getflowertype() {
            return flowertype;
        }

        public void setflowertype(String flowertype) {
            this.flowertype = flowertype;
        }

        public String getvarient() {
            return varient;
        }

        public void setvarient(String varient) {
            this.varient = varient;
        }


        public String getCakeWeight() {
            return CakeWeight;
        }

        public void setCakeWeight(String cakeWeight) {
            CakeWeight = cakeWeight;
        }

        public String getCakeType() {
            return CakeType;
        }

        public void setCakeType(String cakeType) {
            CakeType = cakeType;
        }

        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }

        public void setPropcodeeyesno(String propcodeeyesno) {
            Propcodeeyesno = propcodeeyesno;
        }

        public String getMaincartId() {
            return MaincartId;
        }

        public void setMaincartId(String maincartId) {
            MaincartId = maincartId;
        }

        public String getMainprotype() {
            return Mainprotype;
        }

        public void setMainprotype(String protype) {
            Mainprotype = protype;
        }

        public String getMainProdctTitle() {
            return MainProdctTitle;
        }

        public void setMainProdctTitle(String mainProdctTitle) {
            MainProdctTitle = mainProdctTitle;
        }

        public String getMainProdctId() {
            return MainProdctId;
        }

        public void setMainProdctId(String mainProdctId) {
            MainProdctId = mainProdctId;
        }

        public String getMainProdctImage() {
            return MainProdctImage;
        }

        public void setMainProdctImage(String mainProdctImage) {
            MainProdctImage = mainProdctImage;
        }

        public String getMainProdctqty() {
            return MainProdctqty;
        }

        public void setMainProdctqty(String mainProdctqty) {
            MainProdctqty = mainProdctqty;
        }

        public String getMainProdctPrice() {
            return MainProdctPrice;
        }

        public void setMainProdctPrice(String mainProdctPrice) {
            MainProdctPrice = mainProdctPrice;
        }

        public String getMainProdctflover() {
            return MainProdctflover;
        }

        public void setMainProdctflover(String mainProdctflover) {
            MainProdctflover = mainProdctflover;
        }

        public String getMainProdcttype() {
            return MainProdcttype;
        }

        public void setMainProdcttype(String mainProdcttype) {
            MainProdcttype = mainProdcttype;
        }

        public String getProDeliOption() {
            return ProDeliOption;
        }

        public void setProDeliOption(String proDeliOption) {
            ProDeliOption = proDeliOption;
        }

        public String getProDeliDate() {
            return ProDeliDate;
        }

        public void setProDeliDate(String proDeliDate) {
            ProDeliDate = proDeliDate;
        }

        public String getProDeliTime() {
            return ProDeliTime;
        }

        public void setProDeliTime(String proDeliTime) {
            ProDeliTime = proDeliTime;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }

        public ArrayList<SingleItemModelAdd> getAllItemsInSectionadd() {
            return allItemsInSectionadd;
        }

        public void setAllItemsInSectionadd(ArrayList<SingleItemModelAdd> allItemsInSectionadd) {
            this.allItemsInSectionadd = allItemsInSectionadd;
        }
    }

    /**
     * An extra item already attached to a cart line. MainITEMID is that line's cartId and prid is
     * the product id; the extra-item delete request sends this pair.
     */
    public class SingleItemModel {
        String primg, prname, prid, prprice, qty, MainITEMID;

        public SingleItemModel() {

        }

        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String mainITEMID) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            MainITEMID = mainITEMID;
        }

        public String getMainITEMID() {
            return MainITEMID;
        }

        public void setMainITEMID(String mainITEMID) {
            MainITEMID = mainITEMID;
        }

        public String getPrimg() {
            return primg;
        }

        public void setPrimg(String primg) {
            this.primg = primg;
        }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPrprice() {
            return prprice;
        }

        public void setPrprice(String prprice) {
            this.prprice = prprice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }

    /**
     * An optional add-on offered for a cart line. qty and prtotalprice are numeric strings edited
     * on the device. MainItemId is the parent cartId. Ative is "1" or "0" and chooses the Remove
     * or Add label. MainPastion is the parent row's index in the outer list.
     */
    public class SingleItemModelAdd {
        String primg, prname, prid, prprice, qty, prtotalprice, MainItemId, Ative;
        int MainPastion;

        public SingleItemModelAdd() {

        }

        public SingleItemModelAdd(String primg, String prname, String prid, String prprice, String qty, String prtotalprice, String mainItemId, String ative, int mainPastion) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
            MainItemId = mainItemId;
            Ative = ative;
            MainPastion = mainPastion;
        }

        public int getMainPastion() {
            return MainPastion;
        }

        public void setMainPastion(int mainPastion) {
            MainPastion = mainPastion;
        }

        public String getAtive() {
            return Ative;
        }

        public void setAtive(String ative) {
            Ative = ative;
        }

        public String getMainItemId() {
            return MainItemId;
        }

        public void setMainItemId(String mainItemId) {
            MainItemId = mainItemId;
        }

        public String getPrimg() {
            return primg;
        }

        public void setPrimg(String primg) {
            this.primg = primg;
        }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPrprice() {
            return prprice;
        }

        public void setPrprice(String prprice) {
            this.prprice = prprice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getPrtotalprice() {
            return prtotalprice;
        }

        public void setPrtotalprice(String prtotalprice) {
            this.prtotalprice = prtotalprice;
        }
    }

    /**
     * Outer list adapter. It shows one row per SectionDataModel, and each row builds its own
     * adapters for its extras list and its add-ons list while binding.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customordercartitem, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(view);
            return mh;
        }

        /**
         * Summary shown under one row. update() sets the quantity, price and row index, and only
         * the row whose position equals Mainpos changes its summary views. The starting value -1
         * matches no row.
         */
        String Qtyt = "0", Pricee = "0";
        int Mainpos = -1;


        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {

            // Rows are numbered from 1, so position 0 is labelled "GIFT 1".
            final String sectionName = String.valueOf(position + 1);

            // DiskCacheStrategy.ALL keeps both the source image and its resized form on disk for
            // later binds.
            Glide.with(mContext).load(dataList.get(position).getMainProdctImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemRowHolder.ProductImage);
            itemRowHolder.giftitem.setText("GIFT " + sectionName);
            // The price string is shown with ".00" appended, so "750" appears as "Rs. 750.00".
            itemRowHolder.txtproctprice.setText("Rs. " + dataList.get(position).getMainProdctPrice() + ".00");

            // Each text field in this block hides its view when the server sent an empty string.
            if (TextUtils.isEmpty(dataList.get(position).getMainProdctTitle())) {
                itemRowHolder.flowersname.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersname.setText(dataList.get(position).getMainProdctTitle());
            }

            if (TextUtils.isEmpty(dataList.get(position).getflowertype())) {
                itemRowHolder.flowerstypes.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowerstypes.setText(dataList.get(position).getflowertype());
            }

            if (TextUtils.isEmpty(dataList.get(position).getvarient())) {
                itemRowHolder.flowersvariant.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersvariant.setText(dataList.get(position).getvarient());
            }


            // These cake rows set VISIBLE in the non-empty branch, so a holder that hid the row
            // for an earlier item shows it again.
            if (TextUtils.isEmpty(dataList.get(position).getCakeWeight())) {
                itemRowHolder.cakeswaightlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakeswaightlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakeswaight.setText(dataList.get(position).getCakeWeight());
            }

            if (TextUtils.isEmpty(dataList.get(position).getMainProdcttype())) {
                itemRowHolder.eggslesslay.setVisibility(View.GONE);
            } else {
                itemRowHolder.eggslesslay.setVisibility(View.VISIBLE);
                itemRowHolder.eggsless.setText(dataList.get(position).getMainProdcttype());
            }

            if (TextUtils.isEmpty(dataList.get(position).getCakeType())) {
                itemRowHolder.cakestypelay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakestypelay.setVisibility(View.VISIBLE);
                itemRowHolder.cakestype.setText(dataList.get(position).getCakeType());
            }

            if (TextUtils.isEmpty(dataList.get(position).getMainProdctflover())) {
                itemRowHolder.cakesfloverlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakesfloverlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakesflover.setText(dataList.get(position).getMainProdctflover());
            }


            if (TextUtils.isEmpty(dataList.get(position).getProDeliOption())) {
                itemRowHolder.Shipping_Option.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Option.setText("Delivery Option: " + dataList.get(position).getProDeliOption());
            }

            if (TextUtils.isEmpty(dataList.get(position).getProDeliDate())) {
                itemRowHolder.Shipping_Date.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Date.setText("Delivery Date: " + dataList.get(position).getProDeliDate());
            }

            if (TextUtils.isEmpty(dataList.get(position).getProDeliTime())) {
                itemRowHolder.Shipping_Time.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Time.setText("Delivery Time: " + dataList.get(position).getProDeliTime());
            }

            // The position and the list are captured at bind time. The handler stores that line's
            // cartId in MianCartID before starting CartDATADelete, which reads the field in the
            // background.
            itemRowHolder.Del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MianCartID = dataList.get(position).getMaincartId();

                    CartDATADelete cartDATADelete = new CartDATADelete();
                    cartDATADelete.execute();
                }
            });

            // Copies the line's cartId, product id and product type into the shared fields
            // MianCartID, MainproID and isifgt.
            itemRowHolder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MianCartID = dataList.get(position).getMaincartId();
                    MainproID = dataList.get(position).getMainProdctId();
                    isifgt = dataList.get(position).getMainprotype();

                }
            });


            // CartDATA sets a list on every line, empty when the server reported no extras, so
            // this list is not null for rows built by that load.
            ArrayList<SingleItemModel> singleItem = dataList.get(position).getAllItemsInSection();

            if (singleItem.size() > 0) {

                // A new extras adapter is created on every bind. Nested scrolling is turned off
                // and the layout is frozen, which also blocks scrolling inside the inner list and
                // leaves scrolling to the outer NestedScrollView.
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleItem);

                itemRowHolder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.Singleextitm.setAdapter(itemListDataAdapter);
                itemRowHolder.Singleextitm.setNestedScrollingEnabled(false);
                itemRowHolder.Singleextitm.setLayoutFrozen(true);

            } else {
                // With no extras, the whole extras section is hidden.
                itemRowHolder.extraopti.setVisibility(View.GONE);

            }

            ArrayList<SingleItemModelAdd> singleItemadd = dataList.get(position).getAllItemsInSectionadd();

            if (singleItemadd.size() > 0) {


                SectionListDataAdapterAdd sectionListDataAdapterAdd = new SectionListDataAdapterAdd(mContext, singleItemadd);

                // Add-ons scroll sideways in their own list.
                itemRowHolder.loadmainitem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                itemRowHolder.loadmainitem.setAdapter(sectionListDataAdapterAdd);

            } else {
                // With no add-ons, the add-more section is hidden.
                itemRowHolder.addmore.setVisibility(View.GONE);

            }


            // Qtyt and Pricee must be integer strings, because parseInt throws on anything else.
            // For example, update("3", "450", 1) makes row 1 show "3 Items Added" and "Total Rs.
            // 450.00". With a price of "0", that row's total view is hidden instead.
            if (Integer.parseInt(Qtyt) > 0) {
                if (Mainpos == position) {
                    itemRowHolder.totalitemcount.setVisibility(View.VISIBLE);
                    itemRowHolder.totalitemcount.setText(Qtyt + " Items Added");
                }

            } else {
                if (Mainpos == position) {
                    itemRowHolder.totalitemcount.setText(Qtyt + " Items Added");
                }

            }

            if (Integer.parseInt(Pricee) > 0) {
                if (Mainpos == position) {
                    itemRowHolder.totlapricecount.setVisibility(View.VISIBLE);
                    itemRowHolder.totlapricecount.setText("Total Rs. " + Pricee + ".00");
                }
            } else {
                if (Mainpos == position) {
                    itemRowHolder.totlapricecount.setVisibility(View.GONE);
                    itemRowHolder.totlapricecount.setText(Pricee);
                }
            }

        }


        /**
         * notifyDataSetChanged rebinds every row, so each row also builds new inner adapters from
         * its model lists.
         */
        public void update(String qty, String price, int position) {
            Qtyt = qty;
            Pricee = price;
            Mainpos = position;
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Removes one line locally, notifies the removal and the shift of the following rows, and
         * then requests a full refresh.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one customordercartitem row, looked up once when the holder is
         * created.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            TextView flowerstypes, flowersname, flowersvariant, cakeswaight, eggsless, cakestype, cakesflover, txtproctprice;
            LinearLayout cakeswaightlay, eggslesslay, cakestypelay, cakesfloverlay;
            protected TextView ProductName, ProductPrice, Qun, Cake_Flover, Cake_eggless_or_not, Shipping_Option, Shipping_Date, Shipping_Time, cpuntxt;
            protected TextView totalitemcount, totlapricecount;
            protected ImageView ProductImage, Del;
            protected RecyclerView Singleextitm, loadmainitem;
            LinearLayout addmore, extraopti;
            protected TextView giftitem;
            ImageView editBtn;

            public ItemRowHolder(View view) {
                super(view);
                flowerstypes = (TextView) view.findViewById(R.id.flowerstypes);
                flowersname = (TextView) view.findViewById(R.id.flowersname);
                flowersvariant = (TextView) view.findViewById(R.id.flowersvariant);
                cakeswaight = (TextView) view.findViewById(R.id.cakeswaight);
                eggsless = (TextView) view.findViewById(R.id.eggsless);
                cakestype = (TextView) view.findViewById(R.id.cakestype);
                cakesflover = (TextView) view.findViewById(R.id.cakesflover);
                txtproctprice = (TextView) view.findViewById(R.id.txtproctprice);
                cakeswaightlay = (LinearLayout) view.findViewById(R.id.cakeswaightlay);
                eggslesslay = (LinearLayout) view.findViewById(R.id.eggslesslay);
                cakestypelay = (LinearLayout) view.findViewById(R.id.cakestypelay);
                cakesfloverlay = (LinearLayout) view.findViewById(R.id.cakesfloverlay);

                Singleextitm = (RecyclerView) view.findViewById(R.id.Singleextitm);
                loadmainitem = (RecyclerView) view.findViewById(R.id.loadmainitem);
                this.giftitem = (TextView) view.findViewById(R.id.giftitem);
                this.ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                this.ProductName = (TextView) view.findViewById(R.id.ProductName);
                this.ProductPrice = (TextView) view.findViewById(R.id.ProductPrice);
                this.Qun = (TextView) view.findViewById(R.id.Qun);
                this.Cake_Flover = (TextView) view.findViewById(R.id.Cake_Flover);
                this.Cake_eggless_or_not = (TextView) view.findViewById(R.id.Cake_eggless_or_not);
                this.Shipping_Option = (TextView) view.findViewById(R.id.Shipping_Option);
                this.Shipping_Date = (TextView) view.findViewById(R.id.Shipping_Date);
                this.Shipping_Time = (TextView) view.findViewById(R.id.Shipping_Time);

                this.addmore = (LinearLayout) view.findViewById(R.id.addmore);
                this.extraopti = (LinearLayout) view.findViewById(R.id.extraopti);
                this.totalitemcount = (TextView) view.findViewById(R.id.totalitemcount);
                this.totlapricecount = (TextView) view.findViewById(R.id.totlapricecount);
                this.cpuntxt = (TextView) view.findViewById(R.id.cpuntxt);
                this.Del = (ImageView) itemView.findViewById(R.id.Del);
                this.editBtn = (ImageView) itemView.findViewById(R.id.editBtn);

            }

        }

    }

    /**
     * Inner adapter for a line's extras. Each extra's delete icon removes it on the server, and
     * the whole cart is then reloaded.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList1) {
            this.itemsList = itemsList1;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
            final SingleItemModel singleItem = itemsList.get(i);
            holder.SubProductName.setText(singleItem.getPrname());
            holder.SubProductPrice.setText("Rs. " + singleItem.getPrprice() + ".00");

            // The launcher image is shown while the image loads and also when loading fails.
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);

            holder.SubQun.setText("Quantity: " + singleItem.getQty());

            holder.SubDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent cartId and the product id are stored before execute(), because
                    // CartDATAAllIptDeletenew reads them in doInBackground.
                    MianCartIDforsubitem = singleItem.getMainITEMID();
                    MianOptinporforsubitem = singleItem.getPrid();
                    CartDATAAllIptDeletenew cartDATAAllIptDeletenew = new CartDATAAllIptDeletenew();
                    cartDATAAllIptDeletenew.execute();
                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView SubProductName, SubProductPrice, SubQun;
            protected ImageView SubProductImage, SubDel;


            public SingleItemRowHolder(View view) {
                super(view);

                this.SubProductName = (TextView) view.findViewById(R.id.SubProductName);
                this.SubProductPrice = (TextView) view.findViewById(R.id.SubProductPrice);
                this.SubProductImage = (ImageView) view.findViewById(R.id.SubProductImage);
                this.SubQun = (TextView) view.findViewById(R.id.SubQun);
                this.SubDel = (ImageView) view.findViewById(R.id.SubDel);
            }

        }
    }

    /**
     * Inner adapter for a line's add-ons. Each row keeps its quantity both in the model and in the
     * quantity text view, and sends add or remove requests as the user changes it.
     */
    public class SectionListDataAdapterAdd extends RecyclerView.Adapter<SectionListDataAdapterAdd.SingleItemRowHolderAdd> {

        private ArrayList<SingleItemModelAdd> itemsList;
        private Context mContext;
        int row_index = -1;

        public SectionListDataAdapterAdd(Context context, ArrayList<SingleItemModelAdd> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolderAdd onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartadditemopaction, viewGroup, false);
            SingleItemRowHolderAdd mh = new SingleItemRowHolderAdd(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolderAdd holder, final int i) {
            // Marking the holder as not recyclable stops RecyclerView from reusing it for another
            // item, so the listeners and check state set below stay with this item.
            holder.setIsRecyclable(false);

            final SingleItemModelAdd singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            holder.provider.setText("Rs. " + singleItem.getPrprice() + ".00");

            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.imag);

            // CartDATA creates add-ons with quantity "0", so after a load this branch zeroes the
            // total. Only a positive quantity checks the box.
            if (Integer.parseInt(singleItem.getQty()) > 0) {
                holder.ck.setChecked(true);
            } else {
                singleItem.setPrtotalprice("0");
            }

            // Plus, minus and Add read the quantity back from this text view, so it is kept equal
            // to the model's qty.
            holder.Quantity.setText(singleItem.getQty());


            // The check box changes only local state and sends no request. Checking sets the
            // quantity to 1 and the total to 1 × price; unchecking sets both to 0. Prices must be
            // integer strings: "120" gives a total of "120", while "120.50" makes parseInt throw.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = ((CheckBox) view).isChecked();
                    if (isChecked) {
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    } else {
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                    }

                }
            });

            holder.add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The Add button toggles. At a quantity of 0 or less, it sets the quantity one
                    // higher than shown (0 becomes 1), marks the add-on active and sends
                    // addoptionalproduct through AddOptionPro. At any positive quantity, it resets
                    // the quantity to 0, marks the add-on inactive and sends deleteoptionalproduct
                    // through CartDATAAllIptDelete.
                    if (Integer.parseInt(holder.Quantity.getText().toString()) <= 0) {
                        holder.Quantity.setText(String.valueOf(Integer.parseInt(holder.Quantity.getText().toString()) + 1));
                        singleItem.setQty(String.valueOf(Integer.parseInt(holder.Quantity.getText().toString())));
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int i = 0; i < itemsList.size(); i++) {
                            Integer.parseInt(itemsList.get(i).getQty());
                            Integer.parseInt(itemsList.get(i).getPrtotalprice());
                        }
                        singleItem.setAtive("1");
                        // Rebinding the row lets the Ative check below switch the button label to
                        // Remove.
                        notifyDataSetChanged();
                        AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());
                    } else {
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int i = 0; i < itemsList.size(); i++) {
                            Integer.parseInt(itemsList.get(i).getQty());
                            Integer.parseInt(itemsList.get(i).getPrtotalprice());
                        }
                        // The ids must be set before execute(), because CartDATAAllIptDelete reads
                        // them in doInBackground.
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        CartDATAAllIptDelete cartDATAAllIptDelete = new CartDATAAllIptDelete();
                        cartDATAAllIptDelete.execute();
                        singleItem.setAtive("0");
                        notifyDataSetChanged();

                    }

                }
            });


            // "1" marks an optional product that is already in the cart
            if (singleItem.getAtive().equalsIgnoreCase("1")) {
                holder.add.setBackgroundResource(R.drawable.payment);
                holder.add.setText("Remove");
            } else {
                // Add is the starting state, because CartDATA creates every add-on with Ative "0".
                holder.add.setBackgroundResource(R.drawable.cityback);
                holder.add.setText("Add");
            }

            // Acts only while the box is checked. It unchecks the box, zeroes the quantity and
            // total locally, and swaps the Remove button for Add; no request is sent.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ck.isChecked()) {
                        holder.ck.setChecked(false);

                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        // The button swap is local. The notify that follows rebinds the row, and
                        // the Ative check then sets the label again.
                        holder.remove.setVisibility(View.GONE);
                        holder.add.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });


            // Plus raises the shown quantity by one and keeps it below 100: "98" becomes 99, and
            // at "99" the press does nothing. Each accepted press checks the box, marks the add-on
            // active and sends its own add request.
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int q = Integer.parseInt(holder.Quantity.getText().toString()) + 1;
                    if (q < 100) {
                        holder.Quantity.setText(String.valueOf(q));
                        singleItem.setQty(String.valueOf(q));
                        if (q > 0) {
                            if (!holder.ck.isChecked()) {
                                holder.ck.setChecked(true);
                            }
                            Integer.parseInt(singleItem.getQty());
                            Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                            for (int i = 0; i < itemsList.size(); i++) {
                                Integer.parseInt(itemsList.get(i).getQty());
                                Integer.parseInt(itemsList.get(i).getPrtotalprice());
                            }
                            singleItem.setAtive("1");
                            notifyDataSetChanged();
                            // The request is sent on every accepted press, so raising 1 to 3 sends
                            // two add requests with the same ids.
                            AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());
                        }
                    }
                }
            });
            // Minus sends removecartoptionalproduct on every press at a quantity of 1 or more. At
            // 1, it sends the request, drops to 0, unchecks the box and marks the add-on inactive.
            // At 3, it shows 2 and sends the request. At 0, the new value is -1, no request is
            // sent, and only the inactive mark is applied.
            holder.minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Integer.parseInt(holder.Quantity.getText().toString()) == 1) {
                        // These are set before execute(), because CartDATAIptDelete reads both
                        // fields in doInBackground.
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        CartDATAIptDelete cartDATAIptDelete = new CartDATAIptDelete();
                        cartDATAIptDelete.execute();
                    }

                    int q = Integer.parseInt(holder.Quantity.getText().toString()) - 1;
                    if (q <= 0) {
                        if (holder.ck.isChecked()) {
                            holder.ck.setChecked(false);
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            Integer.parseInt(singleItem.getQty());
                            Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                        }

                        for (int i = 0; i < itemsList.size(); i++) {
                            Integer.parseInt(itemsList.get(i).getQty());
                            Integer.parseInt(itemsList.get(i).getPrtotalprice());
                        }
                        singleItem.setAtive("0");
                        notifyDataSetChanged();

                    } else {
                        holder.Quantity.setText(String.valueOf(q));
                        singleItem.setQty(String.valueOf(q));
                        Integer.parseInt(singleItem.getQty());
                        Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int i = 0; i < itemsList.size(); i++) {
                            Integer.parseInt(itemsList.get(i).getQty());
                            Integer.parseInt(itemsList.get(i).getPrtotalprice());
                        }
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        CartDATAIptDelete cartDATAIptDelete = new CartDATAIptDelete();
                        cartDATAIptDelete.execute();
                        notifyDataSetChanged();

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolderAdd extends RecyclerView.ViewHolder {
            TextView totalitemcount, totlapricecount;
            TextView name;
            TextView provider;
            ImageView imag;
            TextView Quantity;

            ImageView plus, minus;
            Button add, remove;
            CheckBox ck;

            public SingleItemRowHolderAdd(View view) {
                super(view);

                this.name = view.findViewById(R.id.listname);
                this.provider = view.findViewById(R.id.listprice);
                ck = view.findViewById(R.id.checkBox1);
                this.imag = view.findViewById(R.id.listimage);
                this.Quantity = view.findViewById(R.id.quantity);
                plus = view.findViewById(R.id.plus);
                minus = view.findViewById(R.id.minus);
                this.add = view.findViewById(R.id.btnadd);
                this.remove = view.findViewById(R.id.btnremover);
            }

        }

        /**
         * Passes a summary to the outer adapter through adapter1, which must already hold the
         * current outer adapter.
         */
        public void updatevalu(String qty, String price, int position) {
            adapter1.update(qty, price, position);

        }

        /**
         * Row 0 reports type 0 and every other row type 1. onCreateViewHolder ignores the type, so
         * both types inflate the same layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    /******************************************* ADD MAIN ITEM QUANTITY **********************************************************************/
    private void AddOptionPro(String cartId, String optionalId) {

        // Sends addoptionalproduct for one add-on behind a non-cancelable progress dialog, which
        // the response listener dismisses. On "success", it refreshes the totals through
        // CartDATAUpdate, which leaves the list and the local add-on quantities as they are.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Queues created by Volley.newRequestQueue keep their disk cache in the same folder under
        // the app cache, so clearing it stops a stored copy from answering this request.
        Volley.newRequestQueue(this).getCache().clear();

        // The cart id and the optional id go into the query without URL encoding.
        String url = WebAPI.Baseurlnew + "customorder/addoptionalproduct?cartId=" + cartId + "&optionalId=" + optionalId;

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Responses carry a DATA array whose first element holds the outcome
                            // in "result". A missing key or an empty array throws JSONException,
                            // which is only logged.
                            JSONArray array = jsonObject.getJSONArray("DATA");
                            JSONObject legendsObject = array.getJSONObject(0);
                            addprosst = legendsObject.getString("result");

                            // Only "success" triggers a refresh of totals and badge.
                            if (addprosst.equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), "Product added.", Toast.LENGTH_LONG).show();

                                CartDATAUpdate cartDATAUpdate = new CartDATAUpdate();
                                cartDATAUpdate.execute();

                            } else if (addprosst.equalsIgnoreCase("fail")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new RequestQueue is created for each call, and the request is added to it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Sends removecartoptionalproduct for the ids in MianCartIDforsubitem and
     * MianOptinporforsubitem. On success, it shows the server's msg and refreshes the totals and
     * badge through CartDATAUpdate.
     */
    public class CartDATAIptDelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            // The optional id is encoded with the one-argument URLEncoder.encode, which uses the
            // platform default charset (UTF-8 on Android). The cart id goes in unencoded.
            url = WebAPI.Baseurlnew + "customorder/removecartoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = j.JsonGet(url).toString();

            return resp;
        }

        /**
         * Any parse or lookup exception is swallowed. The dismiss after the try still closes the
         * progress dialog.
         */
        protected void onPostExecute(String resp1) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(resp1);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                if (message.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), DATA.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    CartDATAUpdate cartDATAUpdate = new CartDATAUpdate();
                    cartDATAUpdate.execute();

                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }
    /**
     * Same flow as CartDATAIptDelete, but calls deleteoptionalproduct. The Add button starts it
     * when it removes an active add-on, and it refreshes only the totals and badge.
     */
    public class CartDATAAllIptDelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            url = WebAPI.Baseurlnew + "customorder/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String resp1) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(resp1);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                if (message.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), DATA.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    CartDATAUpdate cartDATAUpdate = new CartDATAUpdate();
                    cartDATAUpdate.execute();

                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }
    /**
     * Calls the same deleteoptionalproduct endpoint, but on success reloads the full cart with
     * CartDATA. An extras list changes only when the rows are rebuilt, so the deleted extra
     * disappears only after that reload.
     */
    public class CartDATAAllIptDeletenew extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            url = WebAPI.Baseurlnew + "customorder/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String resp1) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(resp1);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                if (message.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), DATA.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    CartDATA cartDATA = new CartDATA();
                    cartDATA.execute();

                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }



    /**************************** REMOVE COPUNCODE **************************/
    private void RemoveCopuncode() {

        // Removes the coupon for CartUid. On success, it shows the server's msg and reloads the
        // full cart; there an empty percentage hides the discount row and this icon and clears
        // getCopuconTxt.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();

        // register_id is URL-encoded here, unlike in the cart details request.
        String url = WebAPI.Baseurlnew + "customorder/removecouponcode?register_id="+URLEncoder.encode(CartUid);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("DATA");
                            JSONObject legendsObject = array.getJSONObject(0);
                            // Declared locally, so the addprosst field keeps its earlier value.
                            String addprosst = legendsObject.getString("result");


                            if (addprosst.equalsIgnoreCase("success")) {
                                String msg = legendsObject.getString("msg");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                CartDATA cartDATA = new CartDATA();
                                cartDATA.execute();

                            } else if (addprosst.equalsIgnoreCase("fail")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**************************** REMOVE COPUNCODE **************************/


    /******************* REMOVE MAIN ITEM *********************/
    private void RemoveMainCartItem(String cartId) {

        // Removes a whole cart line through product/removecartproduct on WebAPI.BaseUrl. On
        // success, the toast shows the result text itself and CartDATA reloads the cart.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();

        // Uses WebAPI.BaseUrl and a product/ path; only the register id is encoded.
        String url = WebAPI.BaseUrl + "product/removecartproduct?cartId=" + cartId + "&registerId="+URLEncoder.encode(CartUid);


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("DATA");
                            JSONObject legendsObject = array.getJSONObject(0);
                            addprosst = legendsObject.getString("result");


                            if (addprosst.equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), legendsObject.getString("result"), Toast.LENGTH_LONG).show();
                                CartDATA cartDATA = new CartDATA();
                                cartDATA.execute();


                            } else if (addprosst.equalsIgnoreCase("fail")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /******************* REMOVE MAIN ITEM *********************/


    /*********************************** APPLY COUPON CODE ********************************/
    private void Addpromo() {

        // Sends the code typed in the latest coupon dialog for CartUid; only the coupon is
        // URL-encoded.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();

        String url = WebAPI.Baseurlnew + "customorder/applycouponcode?customerId=" + CartUid + "&coupon=" + URLEncoder.encode(discountcode.getText().toString());
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes for any response
                        // that reaches this listener.
                        mProgressDialog.dismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("DATA");
                            JSONObject legendsObject = array.getJSONObject(0);
                            addprosst = legendsObject.getString("result");
                            msg = legendsObject.getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // On success, the coupon dialog closes and CartDATA reloads the totals and
                        // the coupon text. On fail, the dialog stays open and shows the server's
                        // message, so the user can change the code.
                        if (addprosst.equalsIgnoreCase("success")) {
                            alertDialogAndroid4.dismiss();
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            CartDATA cartDATA = new CartDATA();
                            cartDATA.execute();
                        } else if (addprosst.equalsIgnoreCase("fail")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
/****************************** APPLY COUPON CODE *************************************/


    /****************************** Delete Items *************************/
    public class CartDATADelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            // Deletes the cart line whose cartId the row's delete icon stored in MianCartID,
            // together with the encoded CartUid, through customorder/removecartproduct.
            url = WebAPI.Baseurlnew + "customorder/removecartproduct?cartId=" + MianCartID + "&registerId=" + URLEncoder.encode(CartUid);
            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String resp1) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(resp1);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                // On success, the whole list is rebuilt so the deleted line disappears.
                if (message.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), DATA.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    CartDATA cartDATA = new CartDATA();
                    cartDATA.execute();
                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }

    /**
     * Sends product/removecartproduct on Baseurlnew for MianCartID and CartUid. The progress
     * dialog closes after the result is read.
     */
    public class CartDATADeleteAndEdit extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            url = WebAPI.Baseurlnew + "product/removecartproduct?cartId=" + MianCartID + "&registerId=" + URLEncoder.encode(CartUid);

            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String resp1) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(resp1);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                if (message.equalsIgnoreCase("success")) {
                    if (isifgt.equalsIgnoreCase("no")) {

                    } else {

                    }


                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }


/****************************** Delete Items *************************/

    /*************************************** get Cart Items *****************************************/

    public class CartDATA extends AsyncTask<Void, Void, String> {
        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute, after the catch, so
         * it also closes when parsing fails.
         */
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(CustomCart.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            // Same endpoint as CartDATAUpdate; the two differ only in what onPostExecute redraws.
            url = WebAPI.Baseurlnew + "customorder/getcartdetails?register_id=" + CartUid;

            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String respfofl) {

            // The shared list is emptied before parsing so rows from the previous load do not mix
            // with the new ones. Both branches clear it.
            if (allSampleData.size() > 0) {

                allSampleData.clear();
            } else {
                if (allSampleData != null) {
                    allSampleData.clear();
                }
            }

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(respfofl);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                // Any result other than success shows the empty-cart view and hides the list and
                // the bottom bar.
                if (message.equalsIgnoreCase("success")) {

                    // A success shows the list and bottom bar again, for the case where an earlier
                    // load switched to the empty view.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    BottomView.setVisibility(View.VISIBLE);
                    emtcart.setVisibility(View.GONE);

                    // Totals come from the first DATA element, with ".00" appended as on the row
                    // prices.
                    Sub_Total_amt.setText("Rs. " + DATA.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + DATA.getJSONObject(0).getString("grandTotal") + ".00");


                    // An empty percentage means no coupon: the discount row and remove icon are
                    // hidden, the prompt text returns and getCopuconTxt becomes empty. Otherwise
                    // the discount amount and the coupon code are shown.
                    if (TextUtils.isEmpty(DATA.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        pramocodext.setText("Have a coupon code?");
                        removimg.setVisibility(View.GONE);
                        getCopuconTxt="";

                    } else {
                        Discountlay.setVisibility(View.VISIBLE);
                        totalDiscount_amt.setText("Rs. " + DATA.getJSONObject(0).getString("discountprice") + ".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(DATA.getJSONObject(0).getString("cupoon"));
                        getCopuconTxt=DATA.getJSONObject(0).getString("cupoon");
                        removimg.setVisibility(View.VISIBLE);
                    }

                    SectionDataModel dm = null;
                    int i;
                    // Mainpsotion counts up together with i, so every add-on stores the index of
                    // its parent row, for example 0 for the first line.
                    int Mainpsotion = -1;


                    // Each DATA element is one cart line. The first element carries the overall
                    // result and totals as well as the first line's own fields.
                    for (i = 0; i < DATA.length(); i++) {

                        Mainpsotion++;
                        dm = new SectionDataModel();

                        JSONObject json_data1 = DATA.getJSONObject(i);

                        // The line's cartId is kept in a local so every extra and add-on built
                        // below can record it as its parent.
                        String maincartId = json_data1.getString("cartId");
                        dm.setMaincartId(json_data1.getString("cartId"));

                        dm.setMainProdctImage(json_data1.getString("image"));
                        dm.setMainProdctTitle(json_data1.getString("product_name"));
                        dm.setflowertype(json_data1.getString("flowertype"));
                        dm.setvarient(json_data1.getString("varient"));
                        dm.setCakeType(json_data1.getString("cakeType"));
                        dm.setCakeWeight(json_data1.getString("cakeWeight"));

                        dm.setMainProdctflover(json_data1.getString("proflv"));
                        dm.setMainProdcttype(json_data1.getString("eggornot"));
                        dm.setProDeliOption(json_data1.getString("shipotion"));
                        dm.setProDeliDate(json_data1.getString("shipgdate"));
                        dm.setProDeliTime(json_data1.getString("shiptingtime"));
                        dm.setMainProdctPrice(json_data1.getString("price"));


                        //************************************** sub product **********************************//

                        JSONArray json_data2 = json_data1.getJSONArray("extraitems");

                        // The sub-arrays follow the same pattern: element 0 holds "result". An
                        // empty extraitems array makes getJSONObject(0) throw, which ends the
                        // whole load in the catch below without setting an adapter.
                        String message2 = json_data2.getJSONObject(0).getString("result");

                        // Each line gets a fresh list, so no two rows share an extras list. Each
                        // extra records the parent cartId for later deletes and takes its price
                        // from "totalqtyprice".
                        singleItem = new ArrayList<SingleItemModel>();

                        if (message2.equalsIgnoreCase("success")) {

                            for (int j = 0; j < json_data2.length(); j++) {

                                JSONObject json_data3 = json_data2.getJSONObject(j);

                                String prextrimge = json_data3.getString("image");
                                String prextrnmae = json_data3.getString("product_name");
                                String prextrproid = json_data3.getString("product_id");
                                String prextrprprice = json_data3.getString("totalqtyprice");
                                String prextrprqty = json_data3.getString("pro_qty");
                                String MaincartIdItem = maincartId;

                                SingleItemModel singleItem1 = new SingleItemModel(prextrimge, prextrnmae, prextrproid, prextrprprice, prextrprqty, MaincartIdItem);

                                singleItem.add(singleItem1);
                            }


                        }
                        //************************************** sub product **********************************//


                        //************************************** add product **********************************//
                        JSONArray json_data111 = json_data1.getJSONArray("additems");

                        String message21 = json_data111.getJSONObject(0).getString("result");

                        // Add-ons are built the same way, but their price comes from "price".
                        singleItemAdd = new ArrayList<SingleItemModelAdd>();

                        if (message21.equalsIgnoreCase("success")) {

                            for (int j = 0; j < json_data111.length(); j++) {

                                JSONObject json_data311 = json_data111.getJSONObject(j);

                                String prextrimge = json_data311.getString("image");
                                String prextrnmae = json_data311.getString("product_name");
                                String prextrproid = json_data311.getString("product_id");
                                String prextrprprice = json_data311.getString("price");
                                String MaincartIdItem = maincartId;
                                // Every add-on starts with quantity "0", total "0" and Ative "0",
                                // so after a load none appears selected on the device.
                                SingleItemModelAdd singleItem1 = new SingleItemModelAdd(prextrimge, prextrnmae, prextrproid, prextrprprice, "0", "0", MaincartIdItem, "0", Mainpsotion);
                                singleItemAdd.add(singleItem1);
                            }


                        }


                        //************************************** add product **********************************//
                        dm.setAllItemsInSection(singleItem);
                        dm.setAllItemsInSectionadd(singleItemAdd);

                        // The model is added only after both sub-lists are built, so a parse error
                        // in either leaves the line out.
                        allSampleData.add(dm);

                    }

                    // Each load attaches a new outer adapter, which also replaces the one that
                    // updatevalu reaches through adapter1.
                    adapter1 = new RecyclerViewDataAdapter(CustomCart.this, allSampleData);
                    my_recycler_view.setAdapter(adapter1);

                } else {

                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {

            }

            mProgressDialog.dismiss();
        }

    }

    /**
     * A lighter reload used after add-on changes. It fetches the same cart details without a
     * progress dialog, redraws only the totals, discount row and coupon text, and then refreshes
     * the badge. The rows and their local add-on state are left alone.
     */
    public class CartDATAUpdate extends AsyncTask<Void, Void, String> {
        String resp;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url;
            url = WebAPI.Baseurlnew + "customorder/getcartdetails?register_id=" + CartUid;

            resp = j.JsonGet(url).toString();

            return resp;
        }

        protected void onPostExecute(String respfofl) {

            JSONObject events = null;
            JSONArray DATA = null;
            try {
                events = new JSONObject(respfofl);
                DATA = events.getJSONArray("DATA");

                String message = DATA.getJSONObject(0).getString("result");

                if (message.equalsIgnoreCase("success")) {
                    Sub_Total_amt.setText("Rs. " + DATA.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + DATA.getJSONObject(0).getString("grandTotal") + ".00");


                    // Coupon handling here is the same as in CartDATA.
                    if (TextUtils.isEmpty(DATA.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        pramocodext.setText("Have a coupon code?");
                        removimg.setVisibility(View.GONE);
                        getCopuconTxt="";

                    } else {
                        Discountlay.setVisibility(View.VISIBLE);
                        totalDiscount_amt.setText("Rs. " + DATA.getJSONObject(0).getString("discountprice") + ".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(DATA.getJSONObject(0).getString("cupoon"));
                        removimg.setVisibility(View.VISIBLE);
                        getCopuconTxt=DATA.getJSONObject(0).getString("cupoon");
                    }

                } else {

                    // A result other than success switches to the empty-cart view.
                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);

                }
                // The badge refresh runs only when parsing reaches this point; an exception skips
                // it.
                cartitem cartitem = new cartitem();
                cartitem.execute();

            } catch (Exception e) {

            }

        }

    }


/******************* get Cart Items *************************/


    /*************************************** Rating **************************************/
    public void rating() {

        // The bar writes its value to srtingno as text. Because srtingno is a field and is never
        // reset, a rating chosen in an earlier opening still counts when apply is tapped without
        // touching the bar.
        View promptsView = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();

        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // String.valueOf on the float gives text such as "4.0", which is the form the
                // apply branches compare.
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
                // Low ratings ask for feedback, high ratings point to the store page
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else {
                    // Only the whole values 1.0 to 5.0 match. Any other value, such as 0.0 or a
                    // half star if the bar allows it, matches no branch and leaves the dialog
                    // open.
                    if (srtingno.equalsIgnoreCase("1.0")) {
                        feedback();
                        alertDialogAndroid.dismiss();

                    } else if (srtingno.equalsIgnoreCase("2.0")) {

                        feedback();
                        alertDialogAndroid.dismiss();
                    } else if (srtingno.equalsIgnoreCase("3.0")) {
                        feedback();
                        alertDialogAndroid.dismiss();


                    } else if (srtingno.equalsIgnoreCase("4.0")) {
                        aws();
                        alertDialogAndroid.dismiss();
                    } else if (srtingno.equalsIgnoreCase("5.0")) {
                        aws();
                        alertDialogAndroid.dismiss();
                    }
                }


            }
        });

    }

    /**
     * Store prompt for high ratings: apply opens the app's store listing, and cancel only closes
     * the prompt.
     */
    public void aws() {

        View promptsView = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();

        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the web store page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the history, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Feedback prompt: apply opens the detailed form in senddata and closes this dialog.
     */
    public void feedback() {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();

        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);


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
     * Sends the two flags plus the typed feedback and email, each URL-encoded, to login/feedback.
     * On success it resets the flags to "no" and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String Sts;
        /**
         * Built when the task object is constructed, which happens in the send click handler on
         * the UI thread.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CustomCart.this);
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
        protected String doInBackground(Void... arg0) {

            JSONObject json = x.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray ja = json.getJSONArray("DATA");
                JSONObject jo = ja.getJSONObject(0);
                Sts = jo.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            // Sts stays null when the DATA lookup throws, since the exception is only logged.
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only "success" resets the flags and thanks the user. Any other result leaves the
            // flags as the form set them.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Feedback form. The send button starts disabled and mWatcher enables it once feedback text
     * exists. The check boxes set pro and impo, and cancel resets both to "no".
     */
    public void senddata() {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // This must run after the views above are found, since it reads feedbacktext and
        // send_apply. With an empty field it disables sending.
        checkValidation();

        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The flags change on every toggle, so they hold the final box states when send is tapped.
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
                // Cancelling resets both flags so they do not carry over into the next feedback
                // send.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The email is validated only here. An empty field or an invalid address shows an
                // error on the field and keeps the dialog open; a valid address starts
                // feedbackclass and closes the dialog.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else {
                    if (!isValidEmail(emailtext.getText().toString())) {
                        emailtext.setError("Invalid Email Id");
                    } else {
                        feedbackclass feedbackclass = new feedbackclass();
                        feedbackclass.execute();
                        alertDialogAndroid2.dismiss();
                    }


                }

            }
        });
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Called once when the form opens and again from mWatcher on every change to either field.
     * Only feedbacktext decides the result.
     */
    private void checkValidation() {

        // Sending is only enabled once some feedback text is entered.
        if (TextUtils.isEmpty(feedbacktext.getText())) {

            send_apply.setEnabled(false);

        } else {

            send_apply.setEnabled(true);
        }

    }

    /**
     * The feedback and email fields share this watcher; only onTextChanged does anything.
     */
    TextWatcher mWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

/*************************************** Rating **************************************/

    /****************** get cart Item **************************/
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Badge count as text, or "0" when the user is not logged in or the server reports no
         * success.
         */
        String CartItmNo;

        @Override
        protected String doInBackground(Void... arg0) {

            // The URL joins Baseurlnew, a string resource and the user id, in that order.
            if (log.GetStatus() == 1) {
                String url = WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + log.getid();
                JSONObject events = x.JsonGet(url);

                try {
                    JSONArray DATA = events.getJSONArray("DATA");

                    String result = DATA.getJSONObject(0).getString("result");

                    if (result.equalsIgnoreCase("success")) {
                        // The count is the number of DATA elements, so a response with three
                        // entries shows "3".
                        CartItmNo = String.valueOf(DATA.length());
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


        protected void onPostExecute(String count) {

            // A count of "0" hides the badge that InItMyVar made visible.
            if (count.equalsIgnoreCase("0")) {

                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(count);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }

    }

/****************** get cart Item **************************/

}
