/*
 * Runs the first step of a custom flower order. It loads flower types with their colours, plus the
 * paper-packing, basket and vase choices, from the customorder endpoint. The user sets a quantity
 * per colour and picks one of three containers. The screen then either asks the server for a price
 * total or opens Customorderpagecombotwo, forwarding the delivery details it was launched with
 * together with the selection. The selection lives in allSampleData, whose item quantities the
 * nested adapters change in place and the next and check-price handlers read back. The header also
 * offers a navigation menu, a cart badge, a call button and a chain of rating and feedback
 * dialogs.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the header icons; onClick tells them apart by
 * comparing the clicked view with the fields that InitViews assigns.
 */
public class Customorderpagecomboone extends AppCompatActivity implements View.OnClickListener {
    Jp x = new Jp();
    ProgressDialog dialog;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    HttpEntity resEntity;
    /**
     * Only userDetailsAlt is built during construction. userDetails stays null until onCreate
     * assigns it, so no field initialiser or constructor-time code may read it.
     */
    UserDetails userDetails, userDetailsAlt = new UserDetails(this);
    String image_path;
    public String BASE_URL;
    public String BASE_URLnew;
    String res;
    ImageView home, search, cart, menu, Pro_Des_Back, callUs, MyAcc_logo;
    TextView Pro_Des_proName;
    ImageView image1, image2, image3;
    LinearLayout lay1, lay2, lay3;
    TextView txt1, txt2, txt3;
    JSONArray mlist = null;
    JSONArray mlistnew;
    JSONArray options;
    Button checkprice;
    JSONArray jcitylist = null;
    JSONArray Timelist = null;
    JSONArray popup = null;
    String setid;
    String msg;
    String respro;
    ArrayList<String> dataimte = new ArrayList<String>();
    TextView home_cartitem;
    Button next;
    /**
     * The delivery fields come from the launch intent in onCreate and are forwarded unchanged.
     * Cehckpriceurl is written by the check-price handler and read by
     * ForCheckPrice.doInBackground, so it must be assigned before each ForCheckPrice is executed.
     */
    String CartUid, CartUEmail, CartCity, CartPid, CartQun, CartDate, CartErDate,
            CartEggorNot, CartOptionalProduct, CartPrice, CartOption, CartTime, CartFlavoer,
            pid, popumimgid, CartOptionalProductPrice, CartOptionId, CartZipcodeneqw, Cehckpriceurl;
    /**
     * SelecetCartoptiona holds the flower selection string built by the next and check-price
     * handlers, in the form "sectionId=colourCode=qty," repeated, or "No" when no colour has a
     * positive quantity.
     */
    String SelecetCartoptiona, SelecetMID;
    final Context context = this;
    /**
     * Paper packing is tracked as a "Yes"/"No" flag plus the picked colour name. The name stays
     * "No" until a row in the paper-packing list is tapped while the flag is "Yes".
     */
    String selecttypr = "No";
    String SelectPaperpackname = "No";
    /**
     * Basket and vase each keep their own flag and name pair, set by their radio listeners and
     * adapters. For types 2 and 3 the next and check-price handlers send the fixed texts "Basket"
     * and "Glass Vase" rather than these fields.
     */
    String selecttyprbaskte = "No";
    String SelectBasketnamename = "Basket";
    String selecttyprglass = "No";
    String SelectGlasskname = "Glass Vase";
    Button send_cancle, send_apply;
    /**
     * These carry the two feedback checkboxes as "yes"/"no" into the feedback request URL. Both
     * are reset to "no" when the send dialog is cancelled and after a successful send.
     */
    String pro = "no";
    String impo = "no";
    /**
     * Holds the rating as produced by String.valueOf(float); four stars becomes "4.0". It stays
     * null until the rating bar first changes and is not cleared between dialog openings.
     */
    String srtingno;
    RatingBar ratingBar;
    ImageView dialog_imageview;
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    RadioButton rdyes, rdno, rd1, rd2, rd3, glassrdyes, Basketrdyes, glassrdno, Basketrdno;
    CheckBox problem, improvement;
    LinearLayout laypapaperapck, layflowerBasket, layglassvase;
    TextView emailtext, feedbacktext;
    Button cancle2, apply2;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3, alertDialogAndroid4;
    /**
     * MainCattype records the container type: "1" for the tile labelled bunch, "2" for basket and
     * "3" for vase. The lay1, lay2 and lay3 clicks set it, and it is sent as flowertypeId. The
     * default "1" matches rd1 being checked in onCreate.
     */
    String MainCattype = "1";
    RecyclerView my_recycler_view;
    private RecyclerView PaperpacCatrecycler_view, BasketcCatrecycler_view, GlassCatrecycler_view;
    ArrayList<SectionDataModel> allSampleData;
    ArrayList<SingleItemModel> singleItem;
    RecyclerViewDataAdapter adapter1;
    PaperpacListAdapter PaperpacCatrecyclerViewadapter;
    List<Paperpackpro> PaperpacDataAdapterClassList;
    BasketListAdapter BasketkCatrecyclerViewadapter;
    List<Basketkpro> BasketkDataAdapterClassList;
    GlassListAdapter GlassCatrecyclerViewadapter;
    List<Glasspro> GlassDataAdapterClassList;
    /**
     * Re-runs checkValidation on every edit of either feedback field, so the send button is
     * enabled exactly while the feedback text is non-empty. senddata attaches it to both fields.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customorderpagecomboone);

        userDetails = new UserDetails(this);
        // These extras are the delivery details chosen on the previous screen. A missing extra
        // leaves the field null: it is then forwarded as null to the next screen, and string
        // concatenation turns CartDate into the text "null" in the price URL.
        Intent intent = getIntent();
        CartCity = intent.getStringExtra("CartCity");
        CartOption = intent.getStringExtra("CartOption");
        CartTime = intent.getStringExtra("CartTime");
        CartDate = intent.getStringExtra("CartDate");
        CartOptionId = intent.getStringExtra("CartOptionId");
        CartZipcodeneqw = intent.getStringExtra("CartZipcode");

        // getPro.onPostExecute fills this list. The same list instance is handed to
        // RecyclerViewDataAdapter, so quantity edits in the nested rows land in the very objects
        // that the next handler later walks.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // A one-column vertical grid, which lays the sections out as a simple vertical list.
        GridLayoutManager petsgridlayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(petsgridlayoutManager);

        // The paper-packing, basket and vase lists are each filled by getPro. Their adapters are
        // created only when the matching server list reports success.
        PaperpacDataAdapterClassList = new ArrayList<Paperpackpro>();
        PaperpacCatrecycler_view = (RecyclerView) findViewById(R.id.papaperapckreacylceview);
        PaperpacCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        PaperpacCatrecycler_view.setLayoutManager(gridLayoutManager1);

        BasketkDataAdapterClassList = new ArrayList<Basketkpro>();
        BasketcCatrecycler_view = (RecyclerView) findViewById(R.id.Basketreacylceview);
        BasketcCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        BasketcCatrecycler_view.setLayoutManager(gridLayoutManager2);

        GlassDataAdapterClassList = new ArrayList<Glasspro>();
        GlassCatrecycler_view = (RecyclerView) findViewById(R.id.glassreacylceview);
        GlassCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        GlassCatrecycler_view.setLayoutManager(gridLayoutManager3);

        // rdno is checked before its listener is attached further down, so this initial state does
        // not run that listener. The listener dereferences PaperpacCatrecyclerViewadapter, which
        // does not exist until getPro finishes.
        rdyes = (RadioButton) findViewById(R.id.rdyes);
        rdno = (RadioButton) findViewById(R.id.rdno);
        laypapaperapck = (LinearLayout) findViewById(R.id.laypapaperapck);
        rdno.setChecked(true);

        Basketrdyes = (RadioButton) findViewById(R.id.Basketrdyes);
        Basketrdno = (RadioButton) findViewById(R.id.Basketrdno);
        layflowerBasket = (LinearLayout) findViewById(R.id.layflowerBasket);
        Basketrdyes.setClickable(false);

        glassrdyes = (RadioButton) findViewById(R.id.glassrdyes);
        glassrdno = (RadioButton) findViewById(R.id.glassrdno);
        layglassvase = (LinearLayout) findViewById(R.id.layglassvase);
        glassrdno.setClickable(false);

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        rd3 = (RadioButton) findViewById(R.id.rd3);
        // Bunch is the default container, matching MainCattype "1".
        rd1.setChecked(true);
        // Choosing bunch shows the paper-packing panel and hides the other two. It leaves any
        // basket or vase radio state untouched.
        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                rd3.setChecked(false);
                laypapaperapck.setVisibility(View.VISIBLE);
                layflowerBasket.setVisibility(View.GONE);
                layglassvase.setVisibility(View.GONE);
                MainCattype = "1";
            }
        });
        // Choosing basket also clears the paper-packing choice, so a colour picked for a bunch
        // cannot travel with a basket order. Checking rdno fires its listener, and the explicit
        // resets here repeat the same clearing. This handler requires that getPro has already
        // created PaperpacCatrecyclerViewadapter.
        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                rd3.setChecked(false);
                layflowerBasket.setVisibility(View.VISIBLE);
                laypapaperapck.setVisibility(View.GONE);
                rdno.setChecked(true);
                PaperpacCatrecyclerViewadapter.changespos();
                PaperpacCatrecyclerViewadapter.notifyDataSetChanged();
                selecttypr = "No";
                layglassvase.setVisibility(View.GONE);
                MainCattype = "2";
                SelectPaperpackname = "No";
            }
        });
        // Choosing vase mirrors the basket handler: it hides the other panels and clears any
        // paper-packing colour and flag. It has the same requirement that the paper-packing
        // adapter already exists.
        lay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(false);
                rd3.setChecked(true);
                layglassvase.setVisibility(View.VISIBLE);
                laypapaperapck.setVisibility(View.GONE);
                rdno.setChecked(true);
                PaperpacCatrecyclerViewadapter.changespos();
                PaperpacCatrecyclerViewadapter.notifyDataSetChanged();
                selecttypr = "No";
                layflowerBasket.setVisibility(View.GONE);
                MainCattype = "3";
                SelectPaperpackname = "No";
            }
        });

        // InitViews must run before the header listeners are attached further down, and before
        // cartitem can post its result to home_cartitem, because both use the views it looks up.
        InitViews();
        connectionDetector = new ConnectionDetector(Customorderpagecomboone.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // Both tasks start only when a connection is present. Without one the lists stay empty, so
        // next and check price count zero flowers and only show the minimum-of-eight toast.
        if (isInternetPresent) {
            new getPro().execute();
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(Customorderpagecomboone.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }
        // When checked, this unchecks rdno by hand so that only one of the pair shows checked. It
        // then sets the flag to "Yes" and reveals the paper colour list.
        rdyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdyes.setChecked(true);
                    rdno.setChecked(false);
                    selecttypr = "Yes";
                    PaperpacCatrecycler_view.setVisibility(View.VISIBLE);
                }
            }
        });
        // Hides the paper colour list, clears the adapter's highlighted row and resets both the
        // flag and the picked name to "No". This stops a colour picked earlier from being sent
        // once packing is switched off.
        rdno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdno.setChecked(true);
                    rdyes.setChecked(false);
                    PaperpacCatrecycler_view.setVisibility(View.GONE);
                    PaperpacCatrecyclerViewadapter.changespos();
                    PaperpacCatrecyclerViewadapter.notifyDataSetChanged();
                    selecttypr = "No";
                    SelectPaperpackname = "No";
                }
            }
        });

        // When checked, this sets the basket flag to "Yes", which is what lets BasketListAdapter
        // rows record a pick.
        Basketrdyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Basketrdyes.setChecked(true);
                    Basketrdno.setChecked(false);
                    selecttyprbaskte = "Yes";
                }
            }
        });
        // Clears the basket adapter's highlighted row and resets the basket flag and name to "No".
        // This handler requires that BasketkCatrecyclerViewadapter exists.
        Basketrdno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Basketrdno.setChecked(true);
                    Basketrdyes.setChecked(false);
                    BasketkCatrecyclerViewadapter.changespos();
                    BasketkCatrecyclerViewadapter.notifyDataSetChanged();
                    selecttyprbaskte = "No";
                    SelectBasketnamename = "No";
                }
            }
        });

        // When checked, this sets the vase flag to "Yes", which lets GlassListAdapter rows record
        // a pick.
        glassrdyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glassrdyes.setChecked(true);
                    glassrdno.setChecked(false);
                    selecttyprglass = "Yes";
                }
            }
        });
        // Clears the vase adapter's highlighted row and resets the vase flag and name to "No".
        // This handler requires that GlassCatrecyclerViewadapter exists.
        glassrdno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glassrdno.setChecked(true);
                    glassrdyes.setChecked(false);
                    GlassCatrecyclerViewadapter.changespos();
                    GlassCatrecyclerViewadapter.notifyDataSetChanged();
                    selecttyprglass = "No";
                    SelectGlasskname = "No";
                }
            }
        });
        // These header views all share the activity's onClick, which identifies each one by
        // reference.
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        Button Back = (Button) findViewById(R.id.Back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Validates the selection and moves on to the second custom-order screen, forwarding the
        // delivery extras along with flowerId, flowertypeId and varient.
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedresult = "";
                String TotalCountofflowe = "";
                int Countoffer = 0;
                // Walks every section and item. Each item with a positive quantity adds
                // "prid=primg=qty," to the string, and the quantities are summed. For example,
                // section 4 colour FF0000 qty 5 plus section 7 colour FFFFFF qty 3 gives
                // "4=FF0000=5,7=FFFFFF=3," with a total of 8.
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {
                        // A quantity is always a decimal string written by SectionListDataAdapter:
                        // it starts at "0" and stays between "0" and "99". That keeps parseInt on
                        // a number.
                        if (Integer.parseInt(singleItem.get(j).getQty()) > 0) {
                            selectedresult += singleItem.get(j).getPrid() + "=" +
                                    singleItem.get(j).getPrimg() + "=" +
                                    singleItem.get(j).getQty() + ",";
                            Countoffer = Countoffer + Integer.parseInt(singleItem.get(j).getQty());
                        }
                    }
                }
                // "No" marks an empty selection. An empty selection also gives a total of 0, which
                // the minimum check below rejects, so "No" never reaches the next screen.
                if (TextUtils.isEmpty(selectedresult)) {
                    TotalCountofflowe = "No";
                } else {
                    TotalCountofflowe = selectedresult;
                }
                SelecetCartoptiona = TotalCountofflowe;
                // The minimum of eight counts all colours together. For example, 5 red plus 3
                // white passes, while 7 of one colour fails.
                if (Countoffer < 8) {
                    Toast.makeText(Customorderpagecomboone.this, "Minimum number of flowers should be 8", Toast.LENGTH_LONG).show();
                } else {
                    // For a bunch with packing on, a packing colour must be picked, and its name
                    // becomes varient. With packing off, varient is "No". Basket and vase forward
                    // fixed variant texts.
                    if (MainCattype.equalsIgnoreCase("1")) {
                        if (selecttypr.equalsIgnoreCase("Yes")) {
                            if (SelectPaperpackname.equalsIgnoreCase("No")) {
                                Toast.makeText(Customorderpagecomboone.this, "Select paper packing color", Toast.LENGTH_LONG).show();
                            } else {
                                startActivity(new Intent(Customorderpagecomboone.this, Customorderpagecombotwo.class)
                                        .putExtra("CartCity", CartCity)
                                        .putExtra("CartOption", CartOption)
                                        .putExtra("CartDate", CartDate)
                                        .putExtra("CartOptionId", CartOptionId)
                                        .putExtra("CartTime", CartTime)
                                        .putExtra("CartZipcode", CartZipcodeneqw).
                                                putExtra("flowerId", SelecetCartoptiona).
                                                putExtra("flowertypeId", MainCattype).
                                                putExtra("varient", SelectPaperpackname));
                            }
                        } else {
                            startActivity(new Intent(Customorderpagecomboone.this, Customorderpagecombotwo.class)
                                    .putExtra("CartCity", CartCity)
                                    .putExtra("CartOption", CartOption)
                                    .putExtra("CartDate", CartDate)
                                    .putExtra("CartOptionId", CartOptionId)
                                    .putExtra("CartTime", CartTime)
                                    .putExtra("CartZipcode", CartZipcodeneqw)
                                    .putExtra("flowerId", SelecetCartoptiona)
                                    .putExtra("flowertypeId", MainCattype)
                                    .putExtra("varient", "No"));
                        }
                    } else if (MainCattype.equalsIgnoreCase("2")) {
                        startActivity(new Intent(Customorderpagecomboone.this, Customorderpagecombotwo.class)
                                .putExtra("CartCity", CartCity)
                                .putExtra("CartOption", CartOption)
                                .putExtra("CartDate", CartDate)
                                .putExtra("CartOptionId", CartOptionId)
                                .putExtra("CartTime", CartTime)
                                .putExtra("CartZipcode", CartZipcodeneqw)
                                .putExtra("flowerId", SelecetCartoptiona)
                                .putExtra("flowertypeId", MainCattype)
                                .putExtra("varient", "Basket"));
                    } else if (MainCattype.equalsIgnoreCase("3")) {
                        startActivity(new Intent(Customorderpagecomboone.this, Customorderpagecombotwo.class)
                                .putExtra("CartCity", CartCity)
                                .putExtra("CartOption", CartOption)
                                .putExtra("CartDate", CartDate)
                                .putExtra("CartOptionId", CartOptionId)
                                .putExtra("CartTime", CartTime)
                                .putExtra("CartZipcode", CartZipcodeneqw)
                                .putExtra("flowerId", SelecetCartoptiona)
                                .putExtra("flowertypeId", MainCattype)
                                .putExtra("varient", "Glass Vase"));
                    }
                }
            }
        });
        // Runs the same walk and checks as next, but builds a getflowertotal request instead of
        // navigating. The URL goes into Cehckpriceurl, and ForCheckPrice appends the delivery
        // date.
        checkprice = (Button) findViewById(R.id.checkprice);
        checkprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedresult = "";
                String TotalCountofflowe = "";
                int Countoffer = 0;
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {

                        if (Integer.parseInt(singleItem.get(j).getQty()) > 0) {
                            selectedresult += singleItem.get(j).getPrid() + "=" +
                                    singleItem.get(j).getPrimg() + "=" +
                                    singleItem.get(j).getQty() + ",";
                            Countoffer = Countoffer + Integer.parseInt(singleItem.get(j).getQty());
                        }
                    }
                }
                if (TextUtils.isEmpty(selectedresult.toString())) {
                    TotalCountofflowe = "No";
                } else {
                    TotalCountofflowe = selectedresult;
                }
                SelecetCartoptiona = TotalCountofflowe;
                if (Countoffer < 8) {
                    Toast.makeText(Customorderpagecomboone.this, "Minimum number of flowers should be 8", Toast.LENGTH_LONG).show();
                } else {
                    if (MainCattype.equalsIgnoreCase("1")) {
                        if (selecttypr.equalsIgnoreCase("Yes")) {
                            if (SelectPaperpackname.equalsIgnoreCase("No")) {
                                Toast.makeText(Customorderpagecomboone.this, "Select paper packing color", Toast.LENGTH_LONG).show();
                            } else {
                                // Only the variant passes through URLEncoder; "Glass Vase" becomes
                                // "Glass+Vase". The selection string, with its '=' and ','
                                // characters, and the user id are inserted as they are.
                                try {
                                    Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id="
                                            + userDetails.getid() + "&flowerId="
                                            + SelecetCartoptiona + "&flowertypeId=" +
                                            MainCattype + "&variant=" + URLEncoder.encode(SelectPaperpackname, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                new ForCheckPrice().execute();
                            }
                        } else {
                            // With packing off, the literal "No" needs no encoding.
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id="
                                    + userDetails.getid() + "&flowerId="
                                    + SelecetCartoptiona + "&flowertypeId=" +
                                    MainCattype + "&variant=" + "No";
                            new ForCheckPrice().execute();
                        }
                    } else if (MainCattype.equalsIgnoreCase("2")) {
                        try {
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id="
                                    + userDetails.getid() + "&flowerId="
                                    + SelecetCartoptiona + "&flowertypeId=" +
                                    MainCattype + "&variant=" + URLEncoder.encode("Basket", "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        new ForCheckPrice().execute();
                    } else if (MainCattype.equalsIgnoreCase("3")) {
                        try {
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id="
                                    + userDetails.getid() + "&flowerId="
                                    + SelecetCartoptiona + "&flowertypeId=" +
                                    MainCattype + "&variant=" + URLEncoder.encode("Glass Vase", "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        new ForCheckPrice().execute();
                    }
                }
            }
        });
    }

    /**
     * Looks up the header views used by onClick and the cart badge, and hides the badge until
     * cartitem reports a non-zero count.
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.Acc_CallUs);
        home_cartitem = (TextView) findViewById(R.id.MyAcc_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // permitAll removes the StrictMode thread checks for the main thread, so disk or network
        // access there is no longer flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_BackAbout);
        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        search = (ImageView) findViewById(R.id.MyAcc_search);
    }

    /**
     * Chooses between two popup menus by login status. Status 1 inflates popup2, which includes My
     * Account and Logout; any other status inflates popup, which has Login / Sign Up instead.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            if ((userDetails.GetStatus()) == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their exact, case-sensitive title text, so the
                        // titles in the menu resources must match these cases. An unmatched title
                        // does nothing, but the click is still reported as handled.
                        switch ((String) item.getTitle()) {
                            case "Extra Delivery Charge":
                                startActivity(new Intent(getApplicationContext(), ExtraDeliveryCharges.class));
                                break;
                            case "Customized Order":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord))
                                );
                                break;
                            case "Corporate Gifts":
                                startActivity(new Intent(getApplicationContext(), Corporatepage.class));
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invitation whose link is built from this
                                // app's own package name, through a chooser so that the user picks
                                // the target app.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalbox app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "My Account":
                                startActivity(new Intent(getApplicationContext(), MyAccount.class));
                                break;
                            case "Payment Options":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion)));
                                break;
                            case "Track Order":
                                startActivity(new Intent(getApplicationContext(), TrackOrder.class));
                                break;
                            // Logout deletes the stored user through the db helper, opening and
                            // closing it around the call, then sets the status to 0 and opens the
                            // splash screen. finish is not called, so this screen stays on the
                            // back stack.
                            case "Logout":
                                Intent intens = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabases = new db(Customorderpagecomboone.this);
                                userDatabases.open();
                                userDatabases.deleteUser();
                                userDatabases.close();
                                userDetails.SetStatus(0);
                                startActivity(intens);
                                break;
                            case "Contact Us":
                                startActivity(new Intent(getApplicationContext(), ContactUs.class));
                                break;
                            // FAQ and Disclaimer build their page URLs on WebAPI.BaseUrl, while
                            // the other web pages use WebAPI.Baseurlnew.
                            case "FAQ":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51"));
                                break;
                            case "About Us":
                                startActivity(new Intent(getApplicationContext(), com.solrolix.aboutus.class));
                                break;
                            case "Disclaimer":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php"));
                                break;
                            case "Policies":
                                startActivity(new Intent(getApplicationContext(), PoliciesPage.class));
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                startActivity(new Intent(getApplicationContext(), com.solrolix.aboutus.class));
                                break;
                            case "Extra Delivery Charge":
                                startActivity(new Intent(getApplicationContext(), ExtraDeliveryCharges.class));
                                break;
                            case "Customized Order":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord))
                                );
                                break;
                            case "Corporate Gifts":
                                startActivity(new Intent(getApplicationContext(), Corporatepage.class));
                                break;
                            case "Invite Friends":
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalbox app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Track Order":
                                startActivity(new Intent(getApplicationContext(), TrackOrder.class));
                                break;
                            case "Login / Sign Up":
                                startActivity(new Intent(getApplicationContext(), Login_page.class));
                                break;
                            case "Contact Us":
                                startActivity(new Intent(getApplicationContext(), ContactUs.class));
                                break;
                            case "FAQ":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51"));
                                break;
                            case "Disclaimer":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php"));
                                break;
                            case "Policies":
                                startActivity(new Intent(getApplicationContext(), PoliciesPage.class));
                                break;
                            case "Payment Options":
                                startActivity(new Intent(getApplicationContext(), MenuPage.class)
                                        .putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion)));
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            if ((userDetails.GetStatus()) == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == callUs) {
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
    }

    /**
     * This request code links requestPermissions in checkcall to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Without CALL_PHONE it requests the permission, and the call is placed later from
     * onRequestPermissionsResult. With the permission it places the call at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    /**
     * Only the call request code is handled. A grant places the call. A denial, or an empty result
     * array such as one from an interrupted request, shows the warning toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Opens the rating dialog that starts the feedback chain. Ratings 1 to 3 lead to feedback,
     * then senddata, then feedbackclass; ratings 4 and 5 lead to aws and the store page.
     */
    public void rating() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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
                // Because srtingno is a field, reopening the dialog without touching the bar
                // reuses the earlier rating. A value outside both lists, such as "3.5", matches no
                // branch, so apply leaves the dialog open.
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
     * Asks whether the user wants to give feedback. Apply opens the send form via senddata, and
     * cancel just closes the dialog.
     */
    public void feedback() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) promptView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptView.findViewById(R.id.feedback_apply);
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
     * Builds the feedback form. Its views are stored in fields, so checkValidation, mWatcher and
     * feedbackclass always use the form opened most recently.
     */
    public void senddata() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptView.findViewById(R.id.pro);
        improvement = (CheckBox) promptView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptView.findViewById(R.id.emailtext);
        // This is called before the watchers are attached so that the send button starts disabled
        // while the feedback text is empty.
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
        // An empty or badly formed email shows an error on the field and keeps the dialog open.
        // Otherwise the request starts and the dialog closes at once, while the task runs in the
        // background.
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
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
     * Returns false for null. Otherwise it requires the whole text to match Android's
     * EMAIL_ADDRESS pattern, not just a part of it.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Only the feedback text controls the send button; the email is checked when send is tapped.
     * This method needs the form views from senddata, which senddata sets before calling it.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);

        } else {
            send_apply.setEnabled(true);
        }
    }


    /**
     * Offers to open the app's store page. The market URI is tried first, and if no app can handle
     * it, ActivityNotFoundException switches to the web store page. The flags launch the store in
     * its own task and keep it out of history.
     */
    public void aws() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) promptView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptView.findViewById(R.id.aws_apply);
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
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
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
     * Sends the feedback as URL query parameters and shows a non-cancellable progress dialog while
     * the request runs.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecomboone.this);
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
            // The single-argument URLEncoder.encode uses the platform's default charset. A space
            // in the feedback text becomes "+".
            String url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) +
                    "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) +
                    "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject jsonObject = x.JsonGet(url);

            // The reply must hold a DATA array whose first object has a "result" field. If parsing
            // fails, the error is logged and Sts stays null.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                JSONObject o = null;
                o = jsonArray.getJSONObject(0);
                Sts = o.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Putting the literal first means a null result simply fails the comparison. The flags
            // are reset and the thanks shown only on "success".
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the cart item count for the header badge and returns it as text, with "0" meaning
     * hide the badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {

            // Only a logged-in user (status 1) is queried. For anyone else the count is "0"
            // without a request.
            if ((userDetails.GetStatus()) == 1) {
                String url = WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid();
                JSONObject jsonObject = x.JsonGet(url);
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    JSONObject o = null;
                    o = jsonArray.getJSONObject(0);
                    // The count is the length of the DATA array when its first entry reports
                    // success; for example, three entries give "3". A JSONException leaves
                    // CartItmNo at its current value, which starts as "0".
                    if (o.getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jsonArray.length());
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
            if (s.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Requests the price total for the selection prepared by the check-price handler and shows it
     * on the check-price button.
     */
    public class ForCheckPrice extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecomboone.this);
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
            // Reads Cehckpriceurl when the task runs and appends the delivery date from the launch
            // intent without encoding.
            String url = Cehckpriceurl + "&deliveryDate=" + CartDate;
            JSONObject jsonObject = x.JsonGet(url);
            return resp = jsonObject.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Reads DATA[0].priceTotal and formats the button text; "450" becomes "Check
                // Price: Rs. 450.00". Any parsing error is swallowed and the button keeps its
                // previous text.
                JSONObject object = new JSONObject(result);
                JSONArray jarray = object.getJSONArray("DATA");
                String respone = jarray.getJSONObject(0).getString("priceTotal");
                checkprice.setText("Check Price: Rs. " + respone + ".00");

            } catch (Exception ex) {

            }
            mProgressDialog.dismiss();
            // Refreshes the cart badge after each price check, once the progress dialog is gone.
            new cartitem().execute();
        }
    }

    /**
     * Loads everything the screen offers in one request: the three container tiles, the flower
     * sections with their colours, and the three packing lists.
     */
    public class getPro extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpagecomboone.this);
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
            String url = WebAPI.Baseurlnew + "customorder";
            JSONObject jsonObject = x.JsonGet(url);
            return resp = jsonObject.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // The three tiles read Category entries 0, 1 and 2 by index. If there are fewer
            // entries, the exception jumps to the catch and skips all of the parsing after it. The
            // tile labels are fixed text, not taken from the reply.
            try {
                JSONObject object = new JSONObject(result);
                JSONArray jarray = object.getJSONArray("Category");
                Glide.with(Customorderpagecomboone.this)
                        .load(jarray.getJSONObject(0).getString("image"))
                        .error(R.drawable.ic_launcher1)
                        .placeholder(R.drawable.ic_launcher1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(image1);
                txt1.setText("Flower\n Bunch");
                Glide.with(Customorderpagecomboone.this)
                        .load(jarray.getJSONObject(1).getString("image"))
                        .error(R.drawable.ic_launcher1)
                        .placeholder(R.drawable.ic_launcher1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(image2);
                txt2.setText("Flower\n Basket");
                Glide.with(Customorderpagecomboone.this)
                        .load(jarray.getJSONObject(2).getString("image"))
                        .error(R.drawable.ic_launcher1)
                        .placeholder(R.drawable.ic_launcher1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(image3);
                txt3.setText("Flower\n Vase");
                // Each FlowerType entry becomes a section. Its items get color_code as primg,
                // color as the name, quantity "0" and the section's id as prid. This is why each
                // selection entry names a section id and a colour code.
                JSONArray jcatlist = object.getJSONArray("FlowerType");
                for (int i = 0; i < jcatlist.length(); i++) {
                    final SectionDataModel dm = new SectionDataModel();
                    JSONObject c = jcatlist.getJSONObject(i);
                    dm.setHeaderTitle(c.getString("category"));
                    dm.setHeaderImage(c.getString("image"));
                    dm.setHeaderID(c.getString("id"));

                    String cid = c.getString("id");
                    JSONArray itemproArray = c.getJSONArray("item");
                    singleItem = new ArrayList<SingleItemModel>();
                    for (int j = 0; j < itemproArray.length(); j++) {
                        JSONObject value2 = (JSONObject) itemproArray.getJSONObject(j);
                        String price2 = value2.getString("color_code");
                        String name = value2.getString("color");
                        singleItem.add(new SingleItemModel(price2, name, "0", cid));
                    }
                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);
                }
                // The adapter is created only after allSampleData is complete. A parse error
                // partway through leaves the list partly filled and shows no section list.
                adapter1 = new RecyclerViewDataAdapter(Customorderpagecomboone.this, allSampleData);
                my_recycler_view.setAdapter(adapter1);

                // Each packing list is parsed only when its first entry reports success; otherwise
                // that adapter stays null. Every entry, the first included, is read for its item
                // fields. The server "price" value is stored through setProductpercentage.
                JSONArray jphotolist = object.getJSONArray("Paperpacking");
                if (jphotolist.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jphotolist.length(); i++) {
                        Paperpackpro cat = new Paperpackpro();
                        JSONObject c = jphotolist.getJSONObject(i);
                        cat.setProductname(c.getString("name"));
                        cat.setProductid(c.getString("paperId"));
                        cat.setProductpercentage(c.getString("price"));
                        cat.setProductimage(c.getString("color"));
                        PaperpacDataAdapterClassList.add(cat);
                    }
                    PaperpacCatrecyclerViewadapter = new PaperpacListAdapter(Customorderpagecomboone.this, PaperpacDataAdapterClassList);
                    PaperpacCatrecycler_view.setAdapter(PaperpacCatrecyclerViewadapter);
                }
                // Basket entries carry no colour, so productimage stays unset; their rows show
                // only the name.
                JSONArray jfavlist = object.getJSONArray("flowerBasket");
                if (jfavlist.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jfavlist.length(); i++) {
                        Basketkpro cat = new Basketkpro();
                        JSONObject c = jfavlist.getJSONObject(i);
                        cat.setProductname(c.getString("name"));
                        cat.setProductid(c.getString("id"));
                        cat.setProductpercentage(c.getString("price"));
                        BasketkDataAdapterClassList.add(cat);
                    }
                    BasketkCatrecyclerViewadapter = new BasketListAdapter(Customorderpagecomboone.this, BasketkDataAdapterClassList);
                    BasketcCatrecycler_view.setAdapter(BasketkCatrecyclerViewadapter);
                }
                JSONArray jfavlistnew = object.getJSONArray("flowerVase");
                if (jfavlistnew.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jfavlistnew.length(); i++) {
                        Glasspro cat = new Glasspro();
                        JSONObject c = jfavlistnew.getJSONObject(i);
                        cat.setProductname(c.getString("name"));
                        cat.setProductid(c.getString("id"));
                        cat.setProductpercentage(c.getString("price"));
                        GlassDataAdapterClassList.add(cat);
                    }
                    GlassCatrecyclerViewadapter = new GlassListAdapter(Customorderpagecomboone.this, GlassDataAdapterClassList);
                    GlassCatrecycler_view.setAdapter(GlassCatrecyclerViewadapter);
                }
            } catch (Exception ex) {

            }
            // Dismissed on both success and failure, because the catch above is empty and
            // execution always reaches this line.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Outer accordion list of flower sections. mExpandedPosition is the one open section, or -1
     * when all are closed; previousExpandedPosition remembers the section to collapse on the next
     * tap.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        int previousExpandedPosition = -1;
        int mExpandedPosition = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customflowerstitleitem, parent, false);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            SectionDataModel sectionDataModel = dataList.get(i);
            String list = sectionDataModel.getHeaderTitle();
            String logo = sectionDataModel.getHeaderImage();
            final ArrayList<SingleItemModel> singleSectionItems = sectionDataModel.getAllItemsInSection();
            itemRowHolder.itemTitle.setText(list);
            Glide.with(mContext)
                    .load(logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .into(itemRowHolder.imagemain);

            // A new inner adapter is built on every bind, but the items are the shared model
            // objects. Quantities therefore survive collapsing and expanding, because each row
            // reloads its text from the model.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
            GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
            itemRowHolder.recycler_view_list.setLayoutManager(layoutManager1);
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            // With nested scrolling off, the outer list handles scrolling for the inner rows.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            itemRowHolder.recycler_view_list.setLayoutFrozen(true);
            // isExpanded is captured at bind time. Tapping an open section sets -1, and tapping a
            // closed one sets its index. For example, with 2 open, tapping 5 sets 5 and rebinds 2
            // and 5; the rebind collapses 2 and records 5 as previous.
            final boolean isExpanded = i == mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(isExpanded ? getResources().getDrawable(R.drawable.arrowcustup) : getResources().getDrawable(R.drawable.subdownarrow));
            if (isExpanded)
                previousExpandedPosition = i;
            itemRowHolder.clicklay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mExpandedPosition = isExpanded ? -1 : i;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);
                    // Scrolls the outer list to the tapped section 200 ms later, after the change
                    // notifications have been posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_recycler_view.scrollToPosition(i);
                        }
                    }, 200);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-tolerant count: a null list shows as empty rather than failing.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;
            protected RecyclerView recycler_view_list;
            ImageView imgexp, imagemain;
            LinearLayout proddis, clicklay;

            public ItemRowHolder(View view) {
                super(view);

                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                this.imagemain = (ImageView) itemView.findViewById(R.id.imagemain);
                this.proddis = (LinearLayout) itemView.findViewById(R.id.proddis);
                this.clicklay = (LinearLayout) itemView.findViewById(R.id.clicklay);
            }
        }

    }

    /**
     * Shows one section's colour rows. The plus and minus counters write straight into the
     * SingleItemModel objects that the next and check-price handlers read.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private Context mContext;
        private static ArrayList<SingleItemModel> itemsList;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customsubitem, viewGroup, false);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {

            final SingleItemModel singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            String proimage = singleItem.getPrimg();
            // primg is a hex colour code without '#'. Color.parseColor accepts RRGGBB or AARRGGBB
            // after the '#', and throws IllegalArgumentException for anything else.
            holder.imag.setImageDrawable(new ColorDrawable(Color.parseColor("#" +proimage)));
            holder.Quantity.setText(singleItem.getQty());

            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Increments from the displayed text and updates both the view and the model.
                    // The cap is 99: from 99 the result 100 fails the check, so nothing changes.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty + 1;
                    if (qty < 100) {
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("qty", "qty22222-->" + qty);
                    }
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Decrements but clamps at 0, so tapping minus at 0 rewrites "0" rather than
                    // going negative.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty - 1;
                    if (qty <= 0) {
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                    } else {
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name, Quantity;
            ImageView imag;
            LinearLayout plus, minus;

            public SingleItemRowHolder(View view) {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.imag = (ImageView) view.findViewById(R.id.listimage);
                this.Quantity = (TextView) view.findViewById(R.id.quantity);
                this.plus = (LinearLayout) view.findViewById(R.id.plus);
                this.minus = (LinearLayout) view.findViewById(R.id.minus);

                // An empty row click listener: tapping a row outside its buttons does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }

    }

    /**
     * Row model for a paper-packing choice. getPro fills the name, the paperId, the server price
     * (stored as productpercentage) and the colour code (stored as productimage).
     */
    public class Paperpackpro {
        String productimage, productname, productid, productprice, productpercentage;

        public void setProductid(String productid) {
            this.productid = productid;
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

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        public String getProductpercentage() {
            return productpercentage;
        }
    }

    /**
     * Single-choice list of paper colours. pos1 is the highlighted position, or -1 for none.
     */
    public class PaperpacListAdapter extends RecyclerView.Adapter<PaperpacViewHolder> {

        private Context context;
        int pos1 = -1;
        private List<Paperpackpro> paperpackpros;

        public PaperpacListAdapter(Context context, List<Paperpackpro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;
        }

        public void updateList(List<Paperpackpro> paperpackpros) {
            this.paperpackpros = paperpackpros;
            notifyDataSetChanged();
        }

        @Override
        public PaperpacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custompaperpackinitem, parent, false);
            return new PaperpacViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PaperpacViewHolder holder, final int position) {
            final Paperpackpro cat = paperpackpros.get(position);
            String proimage = cat.getProductimage();
            // The row swatch is the colour code drawn as a solid fill, with the same parseColor
            // rules as the flower rows.
            holder.listimage.setImageDrawable(new ColorDrawable(Color.parseColor("#" +proimage)));
            holder.listname.setText(cat.getProductname());

            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap counts only while paper packing is on. It highlights the row,
                    // rebinds every row so that only pos1 shows checked, and stores the row name
                    // as the picked colour.
                    if (!selecttypr.equalsIgnoreCase("No")) {
                        pos1 = position;
                        notifyDataSetChanged();
                        SelectPaperpackname = cat.getProductname();

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        /**
         * Wraps Resources.getIdentifier, which returns 0 when no resource matches. Any exception
         * is rethrown as a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Clears the highlight only; the caller must call notifyDataSetChanged for the rows to
         * redraw.
         */
        void changespos() {
            pos1 = -1;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Returning the position as the view type gives every position its own type, so holders
         * are never reused across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds one paper-packing row: the name, a colour swatch, and the radio button that shows the
     * pick.
     */
    public class PaperpacViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public PaperpacViewHolder(View v) {
            super(v);
            listname = (TextView) v.findViewById(R.id.listname);
            listimage = (ImageView) v.findViewById(R.id.listimage);
            typerd1 = (RadioButton) v.findViewById(R.id.rd1);
            lay1 = (LinearLayout) v.findViewById(R.id.lay1);
        }
    }

    /**
     * Row model for a basket choice. getPro fills the name, the id and the server price, which is
     * stored as productpercentage.
     */
    public class Basketkpro {
        String productimage, productname, productid, productprice, productpercentage;

        public void setProductid(String productid) {
            this.productid = productid;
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

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        public String getProductpercentage() {
            return productpercentage;
        }
    }

    /**
     * Single-choice list of baskets. It works like the paper-packing adapter, except that taps
     * count only while the basket flag is not "No", and a pick sets SelectBasketnamename.
     */
    public class BasketListAdapter extends RecyclerView.Adapter<BasketViewHolder> {

        private Context context;
        int pos1 = -1;
        private List<Basketkpro> paperpackpros;

        public BasketListAdapter(Context context, List<Basketkpro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;
        }

        public void updateList(List<Basketkpro> paperpackpros) {
            this.paperpackpros = paperpackpros;
            notifyDataSetChanged();
        }

        @Override
        public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custombaskteitem, parent, false);
            return new BasketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BasketViewHolder holder, final int position) {
            final Basketkpro cat = paperpackpros.get(position);
            holder.listname.setText(cat.getProductname());

            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selecttyprbaskte.equalsIgnoreCase("No")) {
                        pos1 = position;
                        notifyDataSetChanged();
                        SelectBasketnamename = cat.getProductname();

                    }
                }
            });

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

        /**
         * Clears the highlight; the caller must notify the adapter afterwards.
         */
        void changespos() {
            pos1 = -1;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * As in the paper-packing adapter, the position doubles as the view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds one basket row; listimage is looked up but not drawn by this adapter.
     */
    public class BasketViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public BasketViewHolder(View v) {
            super(v);
            listname = (TextView) v.findViewById(R.id.listname);
            listimage = (ImageView) v.findViewById(R.id.listimage);
            typerd1 = (RadioButton) v.findViewById(R.id.rd1);
            lay1 = (LinearLayout) v.findViewById(R.id.lay1);
        }
    }

    /**
     * Row model for a vase choice. getPro fills the name, the id and the server price, which is
     * stored as productpercentage.
     */
    public class Glasspro {
        String productimage, productname, productid, productprice, productpercentage;

        public void setProductid(String productid) {
            this.productid = productid;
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

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        public String getProductpercentage() {
            return productpercentage;
        }
    }

    /**
     * Single-choice list of vases. It reuses the basket row layout, counts taps only while the
     * vase flag is not "No", and stores the pick in SelectGlasskname.
     */
    public class GlassListAdapter extends RecyclerView.Adapter<GlassViewHolder> {

        private Context context;
        int pos1 = -1;
        private List<Glasspro> paperpackpros;

        public GlassListAdapter(Context context, List<Glasspro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;
        }

        public void updateList(List<Glasspro> paperpackpros) {
            this.paperpackpros = paperpackpros;
            notifyDataSetChanged();
        }

        @Override
        public GlassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The vase rows inflate the same layout as the basket rows.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custombaskteitem, parent, false);
            return new GlassViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final GlassViewHolder holder, final int position) {
            final Glasspro cat = paperpackpros.get(position);
            holder.listname.setText(cat.getProductname());

            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selecttyprglass.equalsIgnoreCase("No")) {
                        pos1 = position;
                        notifyDataSetChanged();
                        SelectGlasskname = cat.getProductname();

                    }
                }
            });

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

        /**
         * Clears the highlight; the caller must notify the adapter afterwards.
         */
        void changespos() {
            pos1 = -1;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds one vase row; the ids match those of the shared basket layout.
     */
    public class GlassViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public GlassViewHolder(View v) {
            super(v);
            listname = (TextView) v.findViewById(R.id.listname);
            listimage = (ImageView) v.findViewById(R.id.listimage);
            typerd1 = (RadioButton) v.findViewById(R.id.rd1);
            lay1 = (LinearLayout) v.findViewById(R.id.lay1);
        }
    }

    /**
     * One flower section: title, image and id from a FlowerType entry, plus its colour items.
     * getPro uses the no-argument constructor and the setters.
     */
    public static class SectionDataModel {

        private String headerTitle, headerID, headerImage;
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {

        }

        public SectionDataModel(String headerTitle, String headerImage, String headerID, ArrayList<SingleItemModel> allItemsInSection) {
            this.headerTitle = headerTitle;
            this.headerID = headerID;
            this.headerImage = headerImage;
            this.allItemsInSection = allItemsInSection;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public void setHeaderID(String headerID) {
            this.headerID = headerID;
        }

        public String getHeaderID() {
            return headerID;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }

    }

    /**
     * One colour within a section. qty is kept as decimal text so the counters can display it
     * directly, and on this screen prid holds the owning section's id.
     */
    public static class SingleItemModel {

        String prname, primg, qty, prprice, prid;
        String prtotalprice;

        public SingleItemModel() {

        }

        public SingleItemModel(String primg, String prname, String qty, String prid) {
            this.primg = primg;
            this.prname = prname;
            this.qty = qty;
            this.prid = prid;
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


}
