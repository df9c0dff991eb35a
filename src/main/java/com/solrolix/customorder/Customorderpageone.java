/*
 * Drives a custom flower order screen: it fetches the custom order catalogue, fills an expandable
 * list of flower sections whose per-color quantities the user adjusts, and offers three
 * containers, a bunch with optional paper packing, a basket or a vase. Radio and row listeners
 * write shared fields such as MainCattype, selecttypr and SelectPaperpackname. The Next and Check
 * Price handlers read those fields, serialize every nonzero quantity and require at least 8
 * flowers. Next forwards the delivery details from the launching intent plus the selection to
 * CutomOrderOpationpro. Check Price builds a query URL that ForCheckPrice sends, then shows the
 * returned total on the button. Network work runs in AsyncTasks: getPro loads the catalogue and
 * then starts cartitem, which refreshes the cart badge; a popup menu, a call button with runtime
 * permission handling and a rating, feedback and review dialog chain complete the screen.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.solrolix.customorder.Customorderpagecomboone.SectionDataModel;
import com.solrolix.customorder.Customorderpagecomboone.SingleItemModel;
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
 * The activity is also the click listener for the toolbar icons. onClick tells them apart by
 * comparing the clicked view with the fields assigned in InitViews.
 */
public class Customorderpageone extends AppCompatActivity implements View.OnClickListener {
    final Context context = this;
    /**
     * Shared by getPro, cartitem and ForCheckPrice for their GET requests; feedbackclass creates
     * its own instance instead.
     */
    Jp jsonFetcher = new Jp();
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;

    UserDetails userDetails;
    UserDetails userData = new UserDetails(this);
    ImageView MyAcc_logo, callUs, Pro_Des_Back, home, menu, cart, search;
    TextView Pro_Des_proName, home_cartitem;
    RecyclerView my_recycler_view;
    String pid;
    String popumimgid;
    String respro;
    JSONArray mlist = null;
    JSONArray mlistnew = null;
    JSONArray jcitylist = null;
    JSONArray Timelist = null;
    JSONArray popup = null;
    JSONArray options;
    String setid;
    String SelecetMID;
    String SelecetCartoptiona;
    String image_path;
    ArrayList<String> dataimte = new ArrayList<String>();
    /**
     * Whether paper packing is wanted for a bunch, "Yes" or "No". The rdyes and rdno listeners set
     * it, and it is reset to "No" whenever the basket or vase container is chosen.
     */
    String selecttypr = "No";
    /**
     * Name of the chosen paper packing, or "No" while none is picked. PaperpacListAdapter writes
     * it only while selecttypr is not "No". Next and Check Price refuse to continue while packing
     * is on and this is still "No".
     */
    String SelectPaperpackname = "No";

    /**
     * Basket counterpart of selecttypr; BasketListAdapter rows react to taps only while this is
     * not "No".
     */
    String selecttyprbaskte = "No";
    /**
     * Chosen basket name. It starts as "Basket" and becomes "No" when Basketrdno is checked.
     */
    String SelectBasketnamename = "Basket";

    /**
     * Vase counterpart of selecttypr; GlassListAdapter rows react to taps only while this is not
     * "No".
     */
    String selecttyprglass = "No";
    /**
     * Chosen vase name. It starts as "Glass Vase" and becomes "No" when glassrdno is checked.
     */
    String SelectGlasskname = "Glass Vase";
    /**
     * The three option lists and their adapters are filled together in getPro.onPostExecute. Until
     * then each adapter field holds its default null.
     */
    private RecyclerView PaperpacCatrecycler_view, BasketcCatrecycler_view, GlassCatrecycler_view;
    PaperpacListAdapter PaperpacCatrecyclerViewadapter;
    List<Paperpackpro> PaperpacDataAdapterClassList;

    BasketListAdapter BasketkCatrecyclerViewadapter;
    List<Basketkpro> BasketkDataAdapterClassList;


    GlassListAdapter GlassCatrecyclerViewadapter;
    List<Glasspro> GlassDataAdapterClassList;


    public String BASE_URL, BASE_URLnew;
    ProgressDialog dialog;
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    AlertDialog alertDialogAndroid4;


    /**
     * Request code passed to requestPermissions in checkcall. onRequestPermissionsResult matches
     * it to start the call once the permission is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    ImageView dialog_imageview;
    RadioButton rdyes, rdno, Basketrdyes, Basketrdno, glassrdyes, glassrdno;
    LinearLayout laypapaperapck, layflowerBasket, layglassvase;
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    TextView feedbacktext;
    TextView emailtext;
    /**
     * Last rating as produced by String.valueOf on a float, such as "4.0". It stays null until the
     * rating bar first changes, and the apply button treats null as no selection.
     */
    String srtingno;
    RatingBar ratingBar;
    Button cancle2, apply2, next, checkprice;
    TextView txt1, txt2, txt3;
    ImageView image1, image2, image3;
    LinearLayout lay1, lay2, lay3;
    RadioButton rd1, rd2, rd3;
    /**
     * Selected container: "1" is the bunch tile, "2" the basket tile and "3" the vase tile,
     * matching the labels set in getPro. The lay1, lay2 and lay3 listeners set it, and it is sent
     * as flowertypeId.
     */
    String MainCattype = "1";
    /**
     * Scratch reference. getPro reuses it to build each section's item list, and the Next and
     * Check Price loops reuse it to walk those lists.
     */
    ArrayList<SingleItemModel> singleItem;
    /**
     * Sections built from the FlowerType array. The same list object backs
     * RecyclerViewDataAdapter, so the quantities changed in the steppers are the ones Next and
     * Check Price read.
     */
    ArrayList<SectionDataModel> allSampleData;

    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    /**
     * Flags sent with the feedback request, "yes" or "no", one for each checkbox in the feedback
     * form. A successful send or a cancel sets both back to "no".
     */
    String pro = "no";
    String impo = "no";

    RecyclerViewDataAdapter adapter1;
    /**
     * CartCity, CartOption, CartTime, CartDate, CartOptionId and CartZipcodeneqw are filled from
     * the launching intent in onCreate. Next forwards them unchanged, and CartDate also goes to
     * the price check as deliveryDate.
     */
    String CartUEmail, CartUid, CartCity, CartOption, CartTime, CartDate, CartErDate, CartEggorNot, CartOptionId, CartOptionalProduct, CartOptionalProductPrice, CartFlavoer, CartPid, CartPrice, CartQun, CartZipcodeneqw;
    String res;
    String msg;
    HttpEntity resEntity;
    /**
     * Price query URL without the delivery date. The Check Price handler sets it just before
     * starting ForCheckPrice, which appends deliveryDate and reads the field on its background
     * thread.
     */
    String Cehckpriceurl;

    /**
     * A null input returns false. Otherwise the whole text must match the platform EMAIL_ADDRESS
     * pattern; the feedback form calls this only after its empty-field check.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customorderpageone);

        userDetails = new UserDetails(this);
        // getStringExtra returns null for a missing extra, so an absent value stays null here and
        // is forwarded as null by Next.
        Intent i = getIntent();
        CartCity = i.getStringExtra("CartCity");
        CartOption = i.getStringExtra("CartOption");
        CartTime = i.getStringExtra("CartTime");
        CartDate = i.getStringExtra("CartDate");
        CartOptionId = i.getStringExtra("CartOptionId");
        CartZipcodeneqw = i.getStringExtra("CartZipcode");

        // Only getPro fills this list. Before the catalogue arrives, Next and Check Price find no
        // items, reach a total of 0 and show the 8-flower minimum message.
        allSampleData = new ArrayList<SectionDataModel>();

        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // A one-column vertical grid behaves as a plain vertical list. The same set-up is repeated
        // for the three option lists below.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(Customorderpageone.this, 1, GridLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(mLayoutManager1);

        PaperpacDataAdapterClassList = new ArrayList<>();
        PaperpacCatrecycler_view = (RecyclerView) findViewById(R.id.papaperapckreacylceview);
        PaperpacCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager mLayoutManager5 = new GridLayoutManager(Customorderpageone.this, 1, GridLayoutManager.VERTICAL, false);
        PaperpacCatrecycler_view.setLayoutManager(mLayoutManager5);


        BasketkDataAdapterClassList = new ArrayList<>();
        BasketcCatrecycler_view = (RecyclerView) findViewById(R.id.Basketreacylceview);
        BasketcCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager mLayoutManager6 = new GridLayoutManager(Customorderpageone.this, 1, GridLayoutManager.VERTICAL, false);
        BasketcCatrecycler_view.setLayoutManager(mLayoutManager6);


        GlassDataAdapterClassList = new ArrayList<>();
        GlassCatrecycler_view = (RecyclerView) findViewById(R.id.glassreacylceview);
        GlassCatrecycler_view.setHasFixedSize(true);
        GridLayoutManager mLayoutManager7 = new GridLayoutManager(Customorderpageone.this, 1, GridLayoutManager.VERTICAL, false);
        GlassCatrecycler_view.setLayoutManager(mLayoutManager7);

        rdyes = (RadioButton) findViewById(R.id.rdyes);
        rdno = (RadioButton) findViewById(R.id.rdno);
        laypapaperapck = (LinearLayout) findViewById(R.id.laypapaperapck);
        // This box is checked before rdno's change listener is attached further down, so the
        // listener does not run now. Running it here would call changespos on
        // PaperpacCatrecyclerViewadapter while that field is still null, because getPro has not
        // finished.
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

        // The bunch tile starts selected, matching MainCattype's initial "1".
        rd1.setChecked(true);

        // Choosing the bunch shows only the paper packing block. The earlier packing choice is
        // kept as it was.
        lay1.setOnClickListener(new OnClickListener() {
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

        // Choosing the basket hides the paper packing block and resets its state. rdno is checked,
        // the adapter highlight is cleared and redrawn, and selecttypr and SelectPaperpackname go
        // back to "No". A packing color picked for a bunch therefore cannot carry over into a
        // basket order.
        lay2.setOnClickListener(new OnClickListener() {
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

        // Same reset as the basket tile, but this one shows the vase block and sets type "3".
        lay3.setOnClickListener(new OnClickListener() {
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
        // InitViews must run before the setOnClickListener calls further down, because it assigns
        // Pro_Des_Back, menu, cart, search, home and callUs.
        InitViews();
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // The catalogue is requested only when a connection is detected. Without one, a dialog is
        // shown, the lists stay empty and this screen does not retry.
        if (isInternetPresent) {
            new getPro().execute();
        } else {
            connectionDetector.showAlertDialog(Customorderpageone.this, "No Internet Connection", "You don't have internet connection.", false);
        }


        // The two radios act as a manual group: each checked listener unchecks its partner.
        // Turning packing on only reveals the color list; a color must still be tapped before Next
        // or Check Price will proceed.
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


        // Turning packing off hides the color list and clears both the adapter highlight and the
        // stored name, so an old color is not sent.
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


        // These radios only record the basket choice. Unlike the paper packing pair, they do not
        // show or hide the basket list.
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

        // Clears the highlighted basket row and the stored basket name.
        // BasketkCatrecyclerViewadapter is only assigned once getPro has read a successful
        // flowerBasket array.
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

        // Records that a vase option is wanted; the vase list stays as it is.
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

        // Clears the highlighted vase row and sets the stored vase name to "No".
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

        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // The bottom Back button closes this screen and returns to the activity that launched it.
        Button back = (Button) findViewById(R.id.Back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Collect the chosen flowers as "id=color=qty," entries and count them
                String Selactedid = "";
                int totalPriceq = 0;
                // Integer.parseInt relies on every quantity being a plain decimal string. That
                // holds because quantities start at "0" in getPro and are only ever replaced with
                // String.valueOf results.
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {
                        if (Integer.parseInt(singleItem.get(j).getQty()) > 0) {
                            // For example, two colors with quantities 5 and 3 give "A=X=5,B=Y=3,",
                            // with a trailing comma, and a total of 8, which just meets the
                            // minimum.
                            Selactedid = Selactedid + singleItem.get(j).getPrid() + "=" + singleItem.get(j).getPrimg() + "=" + singleItem.get(j).getQty() + ",";
                            totalPriceq = totalPriceq + Integer.parseInt(singleItem.get(j).getQty());
                        }
                    }
                }
                // SelecetCartoptiona becomes "No" only when nothing was chosen. That case always
                // stops at the minimum check below, because the total is then 0.
                if (TextUtils.isEmpty(Selactedid.toString())) {
                    SelecetCartoptiona = "No";
                } else {
                    SelecetCartoptiona = Selactedid;
                }
                // The check uses the sum of the quantities across every section, not the number of
                // distinct colors. Three colors at 2, 2 and 3 give 7 and are rejected.
                if (totalPriceq < 8) {
                    Toast toast = Toast.makeText(Customorderpageone.this, "Minimum number of flowers should be 8", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // For a bunch with packing on and no color picked, a prompt is shown instead
                    // of continuing; a bunch without packing sends variant "No". Baskets and vases
                    // always send the fixed variant "Basket" or "Glass Vase".
                    if (MainCattype.equalsIgnoreCase("1")) {
                        if (selecttypr.equalsIgnoreCase("Yes")) {
                            if (SelectPaperpackname.equalsIgnoreCase("No")) {
                                Toast toast = Toast.makeText(Customorderpageone.this, "Select paper packing color", Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                // The next screen receives the delivery details unchanged, plus
                                // the serialized flower string, the container type and the
                                // variant.
                                Intent in = new Intent(Customorderpageone.this, CutomOrderOpationpro.class);
                                in.putExtra("CartCity", CartCity);
                                in.putExtra("CartOption", CartOption);
                                in.putExtra("CartDate", CartDate);
                                in.putExtra("CartOptionId", CartOptionId);
                                in.putExtra("CartTime", CartTime);
                                in.putExtra("CartZipcode", CartZipcodeneqw);
                                in.putExtra("flowerId", SelecetCartoptiona);
                                in.putExtra("flowertypeId", MainCattype);
                                in.putExtra("varient", SelectPaperpackname);
                                startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Customorderpageone.this, CutomOrderOpationpro.class);
                            in.putExtra("CartCity", CartCity);
                            in.putExtra("CartOption", CartOption);
                            in.putExtra("CartDate", CartDate);
                            in.putExtra("CartOptionId", CartOptionId);
                            in.putExtra("CartTime", CartTime);
                            in.putExtra("CartZipcode", CartZipcodeneqw);
                            in.putExtra("flowerId", SelecetCartoptiona);
                            in.putExtra("flowertypeId", MainCattype);
                            in.putExtra("varient", "No");
                            startActivity(in);
                        }
                    } else if (MainCattype.equalsIgnoreCase("2")) {
                        Intent in = new Intent(Customorderpageone.this, CutomOrderOpationpro.class);
                        in.putExtra("CartCity", CartCity);
                        in.putExtra("CartOption", CartOption);
                        in.putExtra("CartDate", CartDate);
                        in.putExtra("CartOptionId", CartOptionId);
                        in.putExtra("CartTime", CartTime);
                        in.putExtra("CartZipcode", CartZipcodeneqw);
                        in.putExtra("flowerId", SelecetCartoptiona);
                        in.putExtra("flowertypeId", MainCattype);
                        in.putExtra("varient", "Basket");
                        startActivity(in);
                    } else if (MainCattype.equalsIgnoreCase("3")) {
                        Intent in = new Intent(Customorderpageone.this, CutomOrderOpationpro.class);
                        in.putExtra("CartCity", CartCity);
                        in.putExtra("CartOption", CartOption);
                        in.putExtra("CartDate", CartDate);
                        in.putExtra("CartOptionId", CartOptionId);
                        in.putExtra("CartTime", CartTime);
                        in.putExtra("CartZipcode", CartZipcodeneqw);
                        in.putExtra("flowerId", SelecetCartoptiona);
                        in.putExtra("flowertypeId", MainCattype);
                        in.putExtra("varient", "Glass Vase");
                        startActivity(in);
                    }
                }
            }
        });


        // Repeats the Next handler's serialization and validation, then asks the server for a
        // price instead of moving on. Both loops must stay identical so that the quoted price
        // matches what Next later sends.
        checkprice = (Button) findViewById(R.id.checkprice);
        checkprice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String Selactedid = "";
                int totalPriceq = 0;
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {
                        if (Integer.parseInt(singleItem.get(j).getQty()) > 0) {
                            Selactedid = Selactedid + singleItem.get(j).getPrid() + "=" + singleItem.get(j).getPrimg() + "=" + singleItem.get(j).getQty() + ",";
                            totalPriceq = totalPriceq + Integer.parseInt(singleItem.get(j).getQty());
                        }
                    }
                }

                if (TextUtils.isEmpty(Selactedid.toString())) {
                    SelecetCartoptiona = "No";
                } else {
                    SelecetCartoptiona = Selactedid;
                }


                if (totalPriceq < 8) {
                    Toast toast = Toast.makeText(Customorderpageone.this, "Minimum number of flowers should be 8", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    if (MainCattype.equalsIgnoreCase("1")) {
                        if (selecttypr.equalsIgnoreCase("Yes")) {
                            if (SelectPaperpackname.equalsIgnoreCase("No")) {
                                Toast toast = Toast.makeText(Customorderpageone.this, "Select paper packing color", Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                // Only the variant is URL-encoded; flowerId is the serialized
                                // string as built above. UTF-8 is a charset every Java platform
                                // must support, so the catch is not expected to run. If it did,
                                // Cehckpriceurl would keep its previous value.
                                try {
                                    Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id=" + userDetails.getid() + "&flowerId=" + SelecetCartoptiona + "&flowertypeId=" + MainCattype + "&variant=" + URLEncoder.encode(SelectPaperpackname, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                new ForCheckPrice().execute();
                            }
                        } else {
                            // The literal "No" needs no encoding, so this branch has no try block.
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id=" + userDetails.getid() + "&flowerId=" + SelecetCartoptiona + "&flowertypeId=" + MainCattype + "&variant=No";
                            new ForCheckPrice().execute();
                        }
                    } else if (MainCattype.equalsIgnoreCase("2")) {
                        try {
                            // Type 2 always prices the fixed variant "Basket", not the name picked
                            // in the basket list.
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id=" + userDetails.getid() + "&flowerId=" + SelecetCartoptiona + "&flowertypeId=" + MainCattype + "&variant=" + URLEncoder.encode("Basket", "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        new ForCheckPrice().execute();
                    } else if (MainCattype.equalsIgnoreCase("3")) {
                        try {
                            // Form encoding turns the space in "Glass Vase" into "+" before it is
                            // added to the query.
                            Cehckpriceurl = WebAPI.Baseurlnew + "customorder/getflowertotal?register_id=" + userDetails.getid() + "&flowerId=" + SelecetCartoptiona + "&flowertypeId=" + MainCattype + "&variant=" + URLEncoder.encode("Glass Vase", "UTF-8");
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
     * Looks up the toolbar views that onClick compares against. The cart badge starts hidden until
     * cartitem reports a nonzero count.
     */
    private void InitViews() {

        callUs = (ImageView) findViewById(R.id.Acc_CallUs);

        home_cartitem = (TextView) findViewById(R.id.MyAcc_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // permitAll lifts every StrictMode thread check on the main thread. Blocking disk or
        // network work there is then neither logged nor stopped.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_BackAbout);


        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        search = (ImageView) findViewById(R.id.MyAcc_search);
    }

    @Override
    public void onClick(View v) {
        // Handles the clicked view by comparing references with the toolbar fields set in
        // InitViews.
        if (v == menu) {
            // A status of 1 is treated as signed in. Signed-in users get the popup2 menu, with My
            // Account and Logout; everyone else gets the popup menu, with Login / Sign Up.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String currentString = (String) item.getTitle();
                        // Menu items are matched by their displayed title. A title changed in the
                        // menu resource must also be changed in these case labels, otherwise
                        // tapping that item does nothing.
                        switch (currentString) {
                            case "Contact Us":
                                Intent i = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i);
                                break;
                            case "Invite Friends":
                                // Builds a store listing link from this app's package name and
                                // shares it as plain text through the system chooser.
                                String shareBody = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                            case "My Account":
                                Intent i2 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i2);
                                break;
                            case "Disclaimer":
                                Intent i3 = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage is given a page URL. Disclaimer and FAQ use
                                // WebAPI.BaseUrl, while Payment Options and Customized Order use
                                // WebAPI.Baseurlnew with a path taken from string resources.
                                i3.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(i3);
                                break;
                            case "Policies":
                                Intent i4 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i4);
                                break;
                            case "FAQ":
                                Intent i5 = new Intent(getApplicationContext(), MenuPage.class);
                                i5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i5);
                                break;
                            case "Corporate Gifts":
                                Intent corporatepage = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporatepage);
                                break;

                            case "About Us":
                                Intent i7 = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(i7);
                                break;
                            case "Payment Options":
                                Intent i8 = new Intent(getApplicationContext(), MenuPage.class);
                                i8.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i8);
                                break;
                            case "Extra Delivery Charge":
                                Intent i9 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i9);
                                break;

                            case "Track Order":
                                Intent i10 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i10);
                                break;
                            // Logout deletes the stored user through db, sets the status to 0 and
                            // opens the splash screen.
                            case "Logout":
                                Intent i12 = new Intent(getApplicationContext(), SplashScreen.class);
                                db db1 = new db(Customorderpageone.this);
                                db1.open();
                                db1.deleteUser();
                                db1.close();
                                userDetails.SetStatus(0);
                                startActivity(i12);
                                break;
                            case "Customized Order":
                                Intent i11 = new Intent(getApplicationContext(), MenuPage.class);
                                i11.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i11);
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
                        String currentString = (String) item.getTitle();
                        switch (currentString) {
                            case "Contact Us":
                                Intent i = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i);
                                break;
                            case "Invite Friends":
                                String shareBody = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                            case "Login / Sign Up":
                                Intent i2 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i2);
                                break;
                            case "Disclaimer":
                                Intent i3 = new Intent(getApplicationContext(), MenuPage.class);
                                i3.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(i3);
                                break;
                            case "Policies":
                                Intent i4 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i4);
                                break;
                            case "FAQ":
                                Intent i5 = new Intent(getApplicationContext(), MenuPage.class);
                                i5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i5);
                                break;
                            case "Corporate Gifts":
                                Intent corporatepage = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporatepage);
                                break;

                            case "About Us":
                                Intent i7 = new Intent(getApplicationContext(), com.solrolix.aboutus.class);
                                startActivity(i7);
                                break;
                            case "Payment Options":
                                Intent i8 = new Intent(getApplicationContext(), MenuPage.class);
                                i8.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i8);
                                break;
                            case "Extra Delivery Charge":
                                Intent i9 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i9);
                                break;

                            case "Track Order":
                                Intent i10 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i10);
                                break;
                            case "Customized Order":
                                Intent i11 = new Intent(getApplicationContext(), MenuPage.class);
                                i11.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i11);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a signed-in user; anyone else is sent to the login page instead.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), Login_page.class);
                startActivity(i);
            }
        } else if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == callUs) {
            // Below API 23, CALL_PHONE is granted at install time, so the call starts directly.
            // From API 23 on, checkcall handles the runtime permission.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23)
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
    }

    /**
     * If CALL_PHONE is not yet granted, this only requests it and returns; the call then starts
     * from onRequestPermissionsResult. If it is already granted, the call starts straight away.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(Customorderpageone.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Customorderpageone.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(Customorderpageone.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_ACCESS_CALL is handled. An empty grant array, which the
        // platform delivers when the request is interrupted, counts as a denial and shows a toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(Customorderpageone.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
     * Shows the rating dialog, and the chosen rating decides which dialog comes next. srtingno is
     * a field that is not cleared here, so reopening the dialog keeps the previous rating until
     * the bar changes again.
     */
    public void rating() {

        View mView = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(mView);
        alertDialogAndroid = dialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();


        cancle = (TextView) mView.findViewById(R.id.rat_cancle);
        apply = (TextView) mView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) mView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // String.valueOf on the float gives text such as "4.0". The apply handler compares
                // against exactly these strings.
                srtingno = String.valueOf(rating);
            }
        });


        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });


        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("srtingno", "srtingno" + srtingno);
                // Low ratings ask for feedback, high ratings point to the store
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
     * Prompt shown for low ratings. Accepting it opens the detailed form in senddata, and the
     * prompt closes either way.
     */
    public void feedback() {

        View mView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(mView);
        alertDialogAndroid1 = dialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();


        cancle1 = (TextView) mView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) mView.findViewById(R.id.feedback_apply);


        cancle1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();
            }
        });


        apply1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                senddata();

                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Sends the feedback form as query parameters and thanks the user on success. It reads
     * feedbacktext and emailtext, which senddata assigns, so it must only run after that form has
     * been built.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        /**
         * Non-cancelable, so the progress dialog blocks the screen until onPostExecute dismisses
         * it.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpageone.this);
        Jp jsonFetcher = new Jp();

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
            // The single-argument URLEncoder.encode uses the platform default charset. The
            // response's DATA array is expected to carry a result field in its first object.
            JSONObject jsonObject = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                Sts = jsonArray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // Only "success" resets the two checkbox flags and shows the thank-you toast. Any
            // other result just closes the progress dialog.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Builds the feedback form. The send button stays disabled until the feedback text is
     * non-empty, which mWatcher keeps checking; the email is validated only when send is pressed.
     */
    public void senddata() {

        View mView = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(mView);
        alertDialogAndroid2 = dialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) mView.findViewById(R.id.send_cancle);
        send_apply = (Button) mView.findViewById(R.id.send_apply);

        problem = (CheckBox) mView.findViewById(R.id.pro);
        improvement = (CheckBox) mView.findViewById(R.id.imp);

        feedbacktext = (TextView) mView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) mView.findViewById(R.id.emailtext);

        // Runs once before the watchers are attached, so the button starts disabled for an empty
        // form. It depends on send_apply and feedbacktext having just been assigned above.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The checkboxes only toggle the pro and impo flags; feedbackclass reads those flags when
        // it builds its query.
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


        // Cancelling resets both flags so the next form does not inherit them. The checkboxes
        // belong to this dialog's view, which is inflated again on the next call.
        send_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });


        send_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The empty-email check runs first, then the pattern check. Only a valid address
                // starts the request and closes the form; otherwise the error is shown on the
                // field and the form stays open.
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
     * Enables send only when feedbacktext has at least one character; the email field is not
     * considered here.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Shown for ratings of 4 or 5. Accepting it opens this app's store page.
     */
    public void aws() {

        View mView = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(mView);
        alertDialogAndroid3 = dialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();


        cancleaws = (TextView) mView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) mView.findViewById(R.id.aws_apply);


        cancleaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });


        applyaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market URI first. If no activity can handle it, it falls
                // back to the web listing for the same package name.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Attached to both the feedback and email fields in senddata. Each text change re-evaluates
     * whether send is enabled.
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
     * Outer list with one row per flower section, showing a header image and title. Each row holds
     * a nested list of that section's colors, visible only while the row is expanded.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        /**
         * Position of the expanded row, or -1 when every row is collapsed.
         */
        int mExpandedPosition = -1;
        /**
         * Last row bound as expanded. The next tap notifies this position so that it redraws
         * collapsed.
         */
        int previousExpandedPosition = -1;
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customflowerstitleitem, viewGroup, false);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {
            final String sectionName = dataList.get(position).getHeaderTitle();
            final String ImageName = dataList.get(position).getHeaderImage();

            ArrayList singleSectionItems = dataList.get(position).getAllItemsInSection();
            itemRowHolder.itemTitle.setText(sectionName);

            // Header images skip the disk cache but may still be served from the memory cache.
            Glide.with(mContext).load(ImageName).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into(itemRowHolder.imagemain);

            // A new inner adapter is created on every bind over the section's item objects.
            // Stepper changes therefore update the SingleItemModel objects held in allSampleData
            // directly.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
            itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // With the inner list frozen and nested scrolling off, all scrolling is left to the
            // outer list.
            itemRowHolder.recycler_view_list.setLayoutFrozen(true);

            // Only one section is expanded at a time
            final boolean isExpanded = position == mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(!isExpanded ? (getResources().getDrawable(R.drawable.subdownarrow)) : getResources().getDrawable(R.drawable.arrowcustup));
            if (isExpanded)
                previousExpandedPosition = position;

            itemRowHolder.clicklay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the expanded row collapses it, and tapping any other row expands
                    // that one. Notifying both the previous and the tapped positions redraws the
                    // old row collapsed and the new one expanded.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);

                    // Scrolls the outer list to the tapped row 200 ms later, on a Handler bound to
                    // the main thread. By then the rebinds requested above have been issued.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_recycler_view.scrollToPosition(position);
                        }
                    }, 200);

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Holds the views of one section row. clicklay receives the expand tap, and imgexp shows
         * the up or down arrow.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView itemTitle;
            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout proddis;
            LinearLayout clicklay;
            ImageView imagemain;

            public ItemRowHolder(View itemView) {
                super(itemView);
                this.itemTitle = (TextView) itemView.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
                this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                this.imagemain = (ImageView) itemView.findViewById(R.id.imagemain);
                this.proddis = (LinearLayout) itemView.findViewById(R.id.proddis);
                this.clicklay = (LinearLayout) itemView.findViewById(R.id.clicklay);
            }

        }

    }

    /**
     * Inner list with one row per color, showing a swatch, a name and a quantity stepper. Each
     * stepper writes the new quantity both to the label and to the model.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        /**
         * Because the field is static, every instance of this adapter shares one list, and each
         * constructor call replaces it for all of them.
         */
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customsubitem, viewGroup, false);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SectionListDataAdapter.SingleItemRowHolder holder, int i) {
            final SingleItemModel singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            // getPrimg must be a hex color written without "#", for example "FF0000".
            // Color.parseColor throws IllegalArgumentException on any other form.
            holder.imag.setImageDrawable(new ColorDrawable(Color.parseColor("#" + singleItem.getPrimg())));
            holder.Quantity.setText(singleItem.getQty());
            holder.plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The current value is read back from the label rather than from the model.
                    // The two stay in step because every change writes both.
                    int val = Integer.parseInt(holder.Quantity.getText().toString());

                    val = val + 1;

                    // Quantity stays below 100
                    if (val >= 100) {
                        // At 99, a tap computes 100, which is only logged, so the quantity stays
                        // at 99.
                        Log.e("qty", "qty22222-->" + val);
                    } else {
                        holder.Quantity.setText(String.valueOf(val));
                        singleItem.setQty(String.valueOf(val));
                        Log.e("qty", "qty22222-->" + val);
                    }
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    int val = Integer.parseInt(holder.Quantity.getText().toString());

                    val = val - 1;
                    Log.e("qty", "qty22222-->" + val);
                    // At 0, a tap computes -1, which is clamped back to "0", so a quantity never
                    // goes negative.
                    if (val <= 0) {
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                    } else {
                        holder.Quantity.setText(String.valueOf(val));
                        singleItem.setQty(String.valueOf(val));
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name;
            ImageView imag;
            TextView Quantity;
            LinearLayout plus, minus;


            public SingleItemRowHolder(View view) {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.imag = (ImageView) view.findViewById(R.id.listimage);
                this.Quantity = (TextView) view.findViewById(R.id.quantity);
                this.plus = (LinearLayout) view.findViewById(R.id.plus);
                this.minus = (LinearLayout) view.findViewById(R.id.minus);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


            }

        }

    }

    /**
     * Loads the custom order catalogue. It fills the container tiles, the flower sections and the
     * three option lists, then starts cartitem.
     */
    public class getPro extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpageone.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Non-cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String url = WebAPI.Baseurlnew + "customorder";
            // toString on the fetched JSONObject passes text to onPostExecute, which parses it
            // again there.
            resp = jsonFetcher.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Everything is parsed inside one try. Any failure skips the remaining steps, and the
            // exception is swallowed, so the lists not yet filled stay empty. The progress dialog
            // is dismissed and cartitem is started either way.
            try {
                JSONObject json = new JSONObject(result);
                JSONArray Category = json.getJSONArray("Category");

                // The first three Category entries supply the three container tiles in order;
                // their labels are fixed text, not read from the response. The images bypass both
                // caches, so they are fetched again each time.
                Glide.with(Customorderpageone.this).load(Category.getJSONObject(0).getString("image")).error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(image1);
                txt1.setText("Flower\n Bunch");

                Glide.with(Customorderpageone.this).load(Category.getJSONObject(1).getString("image")).error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(image2);
                txt2.setText("Flower\n Basket");

                Glide.with(Customorderpageone.this).load(Category.getJSONObject(2).getString("image")).error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(image3);
                txt3.setText("Flower\n Vase");

                JSONArray FlowerType = json.getJSONArray("FlowerType");

                // Each FlowerType entry becomes a section. Each item is built from color_code,
                // color, a starting quantity of "0" and the section id.
                for (int i = 0; i < FlowerType.length(); i++) {
                    SectionDataModel dm = new SectionDataModel();
                    JSONObject c = FlowerType.getJSONObject(i);
                    dm.setHeaderTitle(c.getString("category"));
                    dm.setHeaderImage(c.getString("image"));
                    dm.setHeaderID(c.getString("id"));

                    String id = c.getString("id");

                    JSONArray Itemlist = c.getJSONArray("item");
                    singleItem = new ArrayList<SingleItemModel>();
                    for (int j = 0; j < Itemlist.length(); j++) {
                        JSONObject l = Itemlist.getJSONObject(j);

                        singleItem.add(new SingleItemModel(l.getString("color_code").toString(), l.getString("color"), "0", id));
                    }

                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);
                }
                // The outer adapter is created once every section is complete. It holds
                // allSampleData by reference.
                adapter1 = new RecyclerViewDataAdapter(Customorderpageone.this, allSampleData);

                my_recycler_view.setAdapter(adapter1);


                JSONArray Paperpacking = json.getJSONArray("Paperpacking");


                // An option array is used only when its first element reports result "success".
                // Every element, that first one included, is then read as an option.
                if (Paperpacking.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < Paperpacking.length(); i++) {
                        Paperpackpro paperpackpro = new Paperpackpro();
                        JSONObject c = Paperpacking.getJSONObject(i);
                        paperpackpro.setProductname(c.getString("name"));
                        paperpackpro.setProductid(c.getString("paperId"));
                        // The price is stored in productpercentage, and the color in productimage,
                        // which PaperpacListAdapter draws as a swatch.
                        paperpackpro.setProductpercentage(c.getString("price"));
                        paperpackpro.setProductimage(c.getString("color"));
                        PaperpacDataAdapterClassList.add(paperpackpro);
                    }
                    PaperpacCatrecyclerViewadapter = new PaperpacListAdapter(Customorderpageone.this, PaperpacDataAdapterClassList);
                    PaperpacCatrecycler_view.setAdapter(PaperpacCatrecyclerViewadapter);
                }


                // Basket and vase options read id instead of paperId and carry no color.
                JSONArray Basket = json.getJSONArray("flowerBasket");


                if (Basket.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < Basket.length(); i++) {
                        Basketkpro Basketkpro = new Basketkpro();
                        JSONObject c = Basket.getJSONObject(i);
                        Basketkpro.setProductname(c.getString("name"));
                        Basketkpro.setProductid(c.getString("id"));
                        Basketkpro.setProductpercentage(c.getString("price"));
                        BasketkDataAdapterClassList.add(Basketkpro);
                    }

                    BasketkCatrecyclerViewadapter = new BasketListAdapter(Customorderpageone.this, BasketkDataAdapterClassList);
                    BasketcCatrecycler_view.setAdapter(BasketkCatrecyclerViewadapter);
                }

                JSONArray glass = json.getJSONArray("flowerVase");

                if (glass.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < glass.length(); i++) {
                        Glasspro Glasspro = new Glasspro();
                        JSONObject c = glass.getJSONObject(i);
                        Glasspro.setProductname(c.getString("name"));
                        Glasspro.setProductid(c.getString("id"));
                        Glasspro.setProductpercentage(c.getString("price"));
                        GlassDataAdapterClassList.add(Glasspro);
                    }

                    GlassCatrecyclerViewadapter = new GlassListAdapter(Customorderpageone.this, GlassDataAdapterClassList);
                    GlassCatrecycler_view.setAdapter(GlassCatrecyclerViewadapter);
                }


            } catch (final Exception e) {
            }
            mProgressDialog.dismiss();

            new cartitem().execute();
        }
    }


    /**
     * Single-choice list of paper packing colors; pos1 marks the highlighted row.
     */
    public class PaperpacListAdapter extends RecyclerView.Adapter<PaperpacViewHolder> {
        private Context context;
        private List<Paperpackpro> paperpackpros;
        /**
         * -1 means no row is highlighted. changespos restores this value, and callers redraw
         * afterwards.
         */
        int pos1 = -1;


        public PaperpacListAdapter(Context context, List<Paperpackpro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;


        }

        public void updateList(List<Paperpackpro> newlist_tags) {
            paperpackpros = newlist_tags;
            this.notifyDataSetChanged();
        }

        @Override
        public PaperpacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custompaperpackinitem, parent,
                    false);

            return new PaperpacViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PaperpacViewHolder holder, final int position) {
            final Paperpackpro paperpackpro = paperpackpros.get(position);


            holder.listimage.setImageDrawable(new ColorDrawable(Color.parseColor("#" + paperpackpro.getProductimage())));
            holder.listname.setText(paperpackpro.getProductname());


            // The check state is set again on every bind, so a reused row never keeps an old
            // check.
            if (pos1 == position) {
                holder.typerd1.setChecked(true);
            } else {
                holder.typerd1.setChecked(false);
            }

            holder.lay1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rows respond only while packing is on. A tap highlights the row, redraws
                    // every row so the previous one is unchecked, and stores the name that Next
                    // and Check Price send.
                    if (!selecttypr.equalsIgnoreCase("No")) {
                        pos1 = position;
                        notifyDataSetChanged();
                        Log.e("paperpackpro-->", "------------" + paperpackpro.getProductid());
                        SelectPaperpackname = paperpackpro.getProductname();
                    }
                }
            });


        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type. A holder is therefore only
         * ever reused at the same position.
         */
        @Override
        public int getItemViewType(final int position) {
            return position;
        }


        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        /**
         * Wraps Resources.getIdentifier, which returns 0 when the name is not found. Any exception
         * is rethrown as a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Clears the highlight without redrawing. Callers follow with notifyDataSetChanged.
         */
        void changespos() {
            pos1 = -1;
        }

    }

    /**
     * In each row, rd1 shows the highlight and lay1 takes the tap.
     */
    public class PaperpacViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;

        public PaperpacViewHolder(View view) {
            super(view);

            listname = (TextView) view.findViewById(R.id.listname);
            listimage = (ImageView) view.findViewById(R.id.listimage);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);


        }
    }


    /**
     * Holder for one packing option. getPro fills the name, the id, productpercentage with the
     * price and productimage with the color; productprice is never set here.
     */
    public class Paperpackpro {

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductpercentage() {
            return productpercentage;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        String productname;
        String productid;
        String productprice;
        String productpercentage;
        String productimage;

    }

    /**
     * Same single-choice pattern as PaperpacListAdapter, applied to baskets and gated by
     * selecttyprbaskte. Rows show only the name.
     */
    public class BasketListAdapter extends RecyclerView.Adapter<BasketViewHolder> {
        private Context context;
        private List<Basketkpro> paperpackpros;
        int pos1 = -1;


        public BasketListAdapter(Context context, List<Basketkpro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;


        }

        public void updateList(List<Basketkpro> newlist_tags) {
            paperpackpros = newlist_tags;
            this.notifyDataSetChanged();
        }

        @Override
        public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custombaskteitem, parent,
                    false);

            return new BasketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BasketViewHolder holder, final int position) {
            final Basketkpro paperpackpro = paperpackpros.get(position);
            holder.listname.setText(paperpackpro.getProductname());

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
                        SelectBasketnamename = paperpackpro.getProductname();
                        Log.e("paperpackpro-->", "------------" + paperpackpro.getProductid());
                    }
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(final int position) {
            return position;
        }


        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        void changespos() {
            pos1 = -1;
        }

    }

    /**
     * Same row views as PaperpacViewHolder; listimage is looked up but not filled for baskets.
     */
    public class BasketViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;

        LinearLayout lay1;

        public BasketViewHolder(View view) {
            super(view);
            listname = (TextView) view.findViewById(R.id.listname);
            listimage = (ImageView) view.findViewById(R.id.listimage);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        }
    }


    /**
     * Holder for one basket option. getPro fills the name, the id and productpercentage with the
     * price.
     */
    public class Basketkpro {

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductpercentage() {
            return productpercentage;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        String productname;
        String productid;
        String productprice;
        String productpercentage;
        String productimage;

    }


    /**
     * Vase version of the same pattern, gated by selecttyprglass. It reuses the basket row layout.
     */
    public class GlassListAdapter extends RecyclerView.Adapter<GlassViewHolder> {
        private Context context;
        private List<Glasspro> paperpackpros;
        int pos1 = -1;


        public GlassListAdapter(Context context, List<Glasspro> paperpackpros) {
            this.context = context;
            this.paperpackpros = paperpackpros;


        }

        public void updateList(List<Glasspro> newlist_tags) {
            paperpackpros = newlist_tags;
            this.notifyDataSetChanged();
        }

        @Override
        public GlassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custombaskteitem, parent,
                    false);

            return new GlassViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GlassViewHolder holder, final int position) {
            final Glasspro paperpackpro = paperpackpros.get(position);
            holder.listname.setText(paperpackpro.getProductname());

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
                        SelectGlasskname = paperpackpro.getProductname();
                        Log.e("paperpackpro-->", "------------" + paperpackpro.getProductid());
                    }
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(final int position) {
            return position;
        }


        @Override
        public int getItemCount() {
            return paperpackpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        void changespos() {
            pos1 = -1;
        }

    }

    public class GlassViewHolder extends RecyclerView.ViewHolder {
        TextView listname;
        ImageView listimage;
        RadioButton typerd1;
        LinearLayout lay1;


        public GlassViewHolder(View view) {
            super(view);

            listname = (TextView) view.findViewById(R.id.listname);
            listimage = (ImageView) view.findViewById(R.id.listimage);
            typerd1 = (RadioButton) view.findViewById(R.id.rd1);
            lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        }
    }

    /**
     * Holder for one vase option, filled the same way as Basketkpro.
     */
    public class Glasspro {

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductpercentage() {
            return productpercentage;
        }

        public void setProductpercentage(String productpercentage) {
            this.productpercentage = productpercentage;
        }

        String productname;
        String productid;
        String productprice;
        String productpercentage;
        String productimage;

    }


    /**
     * Refreshes the cart count badge. For a signed-in user, the count is the length of the DATA
     * array when its first element reports success; anyone else gets "0", which hides the badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String IssucessRs = "0";

        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                JSONObject checkPinBean = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {

                    JSONArray UserArray = checkPinBean.getJSONArray("DATA");
                    if (UserArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        IssucessRs = String.valueOf(UserArray.length());
                    } else {
                        IssucessRs = "0";

                    }
                } catch (JSONException e) {
                    // On a JSON error, IssucessRs keeps its "0" default, so the badge is hidden.
                    e.printStackTrace();
                }
            } else {
                IssucessRs = "0";
            }
            return IssucessRs;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Sends the price query prepared by the Check Price handler and shows the returned total on
     * that button.
     */
    public class ForCheckPrice extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Customorderpageone.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // The delivery date is appended exactly as received from the launching intent, without
            // encoding.
            String url = Cehckpriceurl + "&deliveryDate=" + CartDate;
            resp = jsonFetcher.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray datast = json.getJSONArray("DATA");

                // Shows the total with a fixed ".00" suffix; for example, a priceTotal of "750"
                // becomes "Check Price: Rs. 750.00". If parsing fails, the button keeps its
                // previous text.
                checkprice.setText("Check Price: Rs. " + datast.getJSONObject(0).getString("priceTotal") + ".00");
            } catch (final Exception e) {
            }
            mProgressDialog.dismiss();

            // The cart badge is also refreshed after every price check.
            new cartitem().execute();
        }
    }
}
