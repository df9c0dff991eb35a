/*
 * Lets the user narrow gifts by delivery zip code, gift category, subcategory and price band, then
 * opens FindGiftProductList with the chosen filters. Typing a six-digit zip calls loadcityname,
 * which checks the zip with the server and, on success, shows the filters and reloads the main
 * categories. Tapping a main category sets CatID and calls getSubcattList for its subcategories.
 * The price-card listeners, both list adapters and the zip callbacks all write the shared fields
 * CatID, PriceID, Subcatid and CityId, and the search button reads them. The header icons, cart
 * badge, call button, popup menu and a chain of rating and feedback dialogs run alongside this
 * flow.
 */
package com.solrolix;

import static Utility.WebAPI.BaseUrl;
import static Utility.WebAPI.Baseurlnew;

import android.Manifest;
import android.app.Activity;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header icons only; the filter cards, list rows and search
 * button each get their own anonymous listener in onCreate or in the adapters.
 */
public class FindGift extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Each of these icons is registered with this activity as listener, and onClick compares the
     * clicked view to them by reference.
     */
    ImageView menu, cart, search, callUs,Pro_Des_Back;
    /**
     * Set once in onCreate; nothing later rechecks connectivity, so requests made afterwards do
     * not consult it.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * Used by the cartitem task's background call to fetch and parse the cart JSON.
     */
    Jp jsonFetcher = new Jp();
    /**
     * GetStatus() returning 1 selects the logged-in paths (cart, the popup2 menu, the cart count),
     * and the Logout menu item sets it back to 0.
     */
    UserDetails userDetails = new UserDetails(this);
    TextView home_cartitem;
    /**
     * The same code is passed to requestPermissions in checkcall and matched in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Stays null until the rating bar first changes, then holds String.valueOf of the float
     * rating, for example "4.0". Being a field, it keeps its last value across later rating()
     * dialogs.
     */
    String srtingno;
    RatingBar ratingBar;
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    ImageView Pro_logo;
    /**
     * Each of these is reassigned when its dialog method runs, and that dialog's button listeners
     * dismiss it through the field. They hold the rating, feedback, send-data and "awesome"
     * dialogs in that order.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Used as the context for the layout inflaters and dialog builders in the rating and feedback
     * flow.
     */
    final Context context = this;
    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;
    /**
     * These "yes"/"no" flags are sent as query values by feedbackclass. The checkboxes set them,
     * and they return to "no" on cancel or after a successful send.
     */
    String pro = "no", impo = "no";

    TextView selecetcity;
    LinearLayout citylay;
    /**
     * CityId comes from the launching intent and is replaced by the "cityid" of a successful zip
     * lookup. The search button passes it on as "CityID".
     */
    String CityId, Cityname,Pincode;
    EditText Pro_Select_zip;

    LinearLayout mianlayout;
    /**
     * The six price-band cards. Their listeners keep at most one card highlighted and set PriceID
     * to its position code.
     */
    CardView any, price6,price610,price1020,price2040,price40;
    TextView anytxt, price6txt,price610txt,price1020txt,price2040txt,price40txt;
    /**
     * CatID "0" means no gift type is chosen, and the search button refuses to continue in that
     * state. PriceID "0" to "5" follows the card order any, price6, price610, price1020,
     * price2040, price40. Subcatid "00" is the "all subcategories" entry. Addtextstr is the label
     * for that entry.
     */
    String  CatID = "0", PriceID = "0", Subcatid = "00",Addtextstr;

    /**
     * Backing list for the subcategory grid. The adapter keeps this same list object, so clearing
     * it here empties what the adapter shows.
     */
    private ArrayList<RecyclerModel> recyclerModels;
    private RecyclerAdapter recyclerAdapter;
    GridLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    ProgressBar Reclyprogrss ,progrssbar;

    /**
     * Backing list for the main category grid, shared by reference with recyclerAdapter1 in the
     * same way.
     */
    private ArrayList<RecyclerModel1> recyclerModels1;
    private RecyclerAdapter1 recyclerAdapter1;
    GridLayoutManager linearLayoutManager1;
    RecyclerView MainCatgory;
    ProgressBar ReclyprogrssMain;
    /**
     * subcatlay stays hidden until a main category is tapped, and is hidden again when the zip
     * drops below six characters.
     */
    LinearLayout serachButton,subcatlay;
    ImageView serchicon;
    /**
     * Wires the views and both category grids, starts the cart-count task and the main category
     * load, and attaches the price, zip and search listeners. The zip watcher is attached after
     * the intent's pincode is written into the field, so that prefilled text does not start a
     * lookup on its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_gift);

        home_cartitem = (TextView) findViewById(R.id.Pro_cartitem);
        // The badge stays hidden until cartitem reports a count other than "0".
        home_cartitem.setVisibility(View.GONE);

        menu = findViewById(R.id.Pro_menu);
        cart = findViewById(R.id.Pro_cart);
        search = findViewById(R.id.Pro_search);
        callUs = findViewById(R.id.Contact_CallUs);
        Pro_Des_Back = findViewById(R.id.Pro_cont_back);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);

        connectionDetector = new ConnectionDetector(this);
        // Connectivity is checked only at creation; when it is missing, the cart count and user
        // tracking are skipped and an alert is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent)
        {
            new cartitem().execute();
            TrackUserData trackUserData = new TrackUserData(FindGift.this);
            trackUserData.trackUser("FindGift");
        }
        else
        {
            connectionDetector.showAlertDialog(FindGift.this, "No Internet Connection", "You don't have internet connection.", false);
        }

        // getStringExtra returns null for an extra the caller did not supply, so CityId, Cityname
        // and Pincode may start as null.
        Intent intent = getIntent();
        CityId = intent.getStringExtra("CityId");
        Cityname = intent.getStringExtra("Cityname");
        Pincode = intent.getStringExtra("Pincode");

        MainCatgory = (RecyclerView) findViewById(R.id.my_recycler_view_Maincate);
        ReclyprogrssMain =(ProgressBar) findViewById(R.id.ReclyprogrssMain);
        subcatlay = (LinearLayout) findViewById(R.id.subcatlay);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        Reclyprogrss =(ProgressBar) findViewById(R.id.Reclyprogrss);

        citylay = findViewById(R.id.citylay);
        selecetcity = findViewById(R.id.selecetcity);
        Pro_Select_zip = findViewById(R.id.Pro_Select_zip);
        progrssbar = findViewById(R.id.progrssbar);
        serchicon = findViewById(R.id.serchicon);
        selecetcity.setTextColor(Color.parseColor("#0a691d"));

        // Pre-fills the city label and the zip field from the intent before the zip watcher
        // exists, so no lookup is triggered here.
        selecetcity.setText(Cityname);
        Pro_Select_zip.setText(Pincode);
        mianlayout = findViewById(R.id.mianlayout);
        any = findViewById(R.id.any);
        price6 = findViewById(R.id.price6);
        price610 = findViewById(R.id.price610);
        price1020 = findViewById(R.id.price1020);
        price2040 = findViewById(R.id.price2040);
        price40 = findViewById(R.id.price40);
        anytxt = findViewById(R.id.anytxt);
        price6txt = findViewById(R.id.price6txt);
        price610txt = findViewById(R.id.price610txt);
        price1020txt = findViewById(R.id.price1020txt);
        price2040txt = findViewById(R.id.price2040txt);
        price40txt = findViewById(R.id.price40txt);

        serachButton = (LinearLayout) findViewById(R.id.serachButton);

        //----------- Sub CatList ---------------//
        recyclerModels = new ArrayList<RecyclerModel>();
        recyclerAdapter = new RecyclerAdapter(recyclerModels);
        // Both grids use two columns.
        linearLayoutManager = new GridLayoutManager(FindGift.this, 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size, so it can skip some relayouts.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerAdapter);
        // With nested scrolling off, the grid does not take part in scrolling with its parent
        // layout on its own.
        recyclerView.setNestedScrollingEnabled(false);

        //----------- Main CatList ---------------//
        recyclerModels1 = new ArrayList<RecyclerModel1>();
        recyclerAdapter1 = new RecyclerAdapter1(recyclerModels1);
        linearLayoutManager1 = new GridLayoutManager(FindGift.this, 2);
        MainCatgory.setLayoutManager(linearLayoutManager1);
        MainCatgory.setHasFixedSize(true);
        MainCatgory.setAdapter(recyclerAdapter1);
        MainCatgory.setNestedScrollingEnabled(false);
        // The main categories load once at start, independent of the zip lookup, and again after
        // each successful lookup.
        getMainCattList();

        //--------------- Price ---------------//


        any.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "0" stands for any price, the same as the default value of the field.
                PriceID = "0";
                any.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                anytxt.setTextColor(getResources().getColor(R.color.txtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));

            }
        });

        // The remaining cards use codes "1" to "5" in layout order. For example, tapping price1020
        // stores "3", and that value is sent as the "PriceID" extra.
        price6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PriceID = "1";
                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                price6txt.setTextColor(getResources().getColor(R.color.txtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));

            }
        });

        price610.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PriceID = "2";
                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                price610txt.setTextColor(getResources().getColor(R.color.txtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
            }
        });

        price1020.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PriceID = "3";
                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                price1020txt.setTextColor(getResources().getColor(R.color.txtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
            }
        });

        price2040.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PriceID = "4";
                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                price2040txt.setTextColor(getResources().getColor(R.color.txtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
            }
        });


        // The last card sets the highest code, "5".
        price40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PriceID = "5";
                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                price40.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                price40txt.setTextColor(getResources().getColor(R.color.txtcolor));
            }
        });



        // Only afterTextChanged does any work. The length of the text after each edit decides
        // whether to look up the zip or reset the whole filter screen.
        Pro_Select_zip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A lookup runs each time an edit leaves exactly six characters, for example when
                // the sixth digit is typed or when one digit of a full zip is replaced. A length
                // above six matches neither branch, and nothing changes.
                if (editable.length() == 6)
                {
                    loadcityname();

                    // Hides the soft keyboard once the zip is complete, so the filters that appear
                    // after the lookup are not covered.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(Pro_Select_zip.getWindowToken(), 0);

                } else if (editable.length() < 6)
                {
                    // Dropping below six characters resets the screen to its pre-lookup state: the
                    // city, filters and subcategories are hidden, both grids are emptied, and
                    // every filter id returns to its default.
                    citylay.setVisibility(View.GONE);
                    mianlayout.setVisibility(View.GONE);
                    subcatlay.setVisibility(View.GONE);
                    if (recyclerModels1 != null) {
                        recyclerModels1.clear();
                        // changespos clears the remembered selection before the rebind, so a fresh
                        // list does not show a highlighted row carried over from an earlier
                        // selection.
                        recyclerAdapter1.changespos();
                        recyclerAdapter1.notifyDataSetChanged();
                    }
                    PriceID = "0";
                    CatID = "0";
                    // Subcatid goes back to "00", the "all" entry, so a new category search does
                    // not carry an old subcategory.
                    Subcatid = "00";
                    if (recyclerModels != null) {
                        recyclerModels.clear();
                        recyclerAdapter.changespos();
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    // Every price card, including "any", is painted unselected, even though
                    // PriceID is now "0".
                    any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                    price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                    price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                    price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                    price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                    price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                    price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));

                }

            }
        });


        // Starts the product list with the current filter fields, but only once a main category
        // has been chosen.
        serachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CatID is still "0" until a main category row is tapped, or again after a reset.
                // In that case only a toast appears.
                if (CatID.equalsIgnoreCase("0"))
                {
                    Toast toast = Toast.makeText(FindGift.this, "Please Select Gift Type", Toast.LENGTH_LONG);
                    toast.show();
                }

                else
                    {
                        // The extra keys "PriceID", "CategoryID", "CityID" and "Subcatid" are what
                        // FindGiftProductList receives. For example, with "ALL" chosen, Subcatid
                        // is "00".
                        Intent intent = new Intent(FindGift.this, FindGiftProductList.class);
                        intent.putExtra("PriceID", PriceID);
                        intent.putExtra("CategoryID", CatID);
                        intent.putExtra("CityID", CityId);
                        intent.putExtra("Subcatid", Subcatid);
                        startActivity(intent);

                    }
            }
        });


  }

    /**
     * Dispatches the header clicks by comparing the clicked view with each stored icon reference.
     */
    @Override
    public void onClick(View v) {
        if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == Pro_Des_Back) {
            finish();

        } else if (v == cart) {
            // A logged-in user opens the cart. Anyone else gets the login screen, started for a
            // result with request code 1.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else
                {
                startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 1);
                    }
        }
        else if (v == menu) {
            // The logged-in and guest paths inflate different menus (popup2 and popup). Items are
            // matched by their title text, so a title in either menu resource must equal its case
            // label exactly.
            if (userDetails.GetStatus() == 1)
            {
                final PopupMenu popup = new PopupMenu(FindGift.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // A title with no matching case does nothing, but the listener still
                        // returns true, marking the click as handled.
                        switch ((String) item.getTitle())
                        {
                            case "My Account":
                                startActivity(new Intent(getApplicationContext(), MyAccount.class));
                                break;
                            case "Track Order":
                                startActivity(new Intent(getApplicationContext(), TrackOrder.class));
                                break;
                            case "Customized Order":
                                Intent customize = new Intent(getApplicationContext(), MenuPage.class);
                                // These pages load in MenuPage from Baseurlnew plus a
                                // string-resource path, while FAQ and Disclaimer below are built
                                // on BaseUrl.
                                customize.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(customize);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invite through the system chooser. The text
                                // includes this app's own package name taken from the context.
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));

                                break;
                            // Logout deletes the stored user through db, sets the status to 0 so
                            // later checks take the guest paths, and then opens SplashScreen.
                            case "Logout":
                                Intent i = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(FindGift.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                userDetails.SetStatus(0);
                                startActivity(i);
                                break;
                            case "Extra Delivery Charge":
                                startActivity(new Intent(getApplicationContext(), ExtraDeliveryCharges.class));
                                break;
                            case "Corporate Gifts":
                                startActivity(new Intent(getApplicationContext(), Corporatepage.class));
                                break;
                            case "Policies":
                                startActivity(new Intent(getApplicationContext(), PoliciesPage.class));
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                // FAQ points at a fixed page id on BaseUrl.
                                faq.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;
                            case "About Us":
                                startActivity(new Intent(getApplicationContext(), aboutus.class));
                                break;
                            case "Contact Us":
                                startActivity(new Intent(getApplicationContext(), ContactUs.class));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
            else
            {
                // The guest menu offers "Login / Sign Up" and has no "My Account" or "Logout"
                // cases. The other items behave as in the logged-in menu.
                final PopupMenu popup = new PopupMenu(FindGift.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        switch ((String) item.getTitle())
                        {
                            case "Login / Sign Up":
                                startActivity(new Intent(getApplicationContext(), Login_page.class));
                                break;
                            case "Track Order":
                                startActivity(new Intent(getApplicationContext(), TrackOrder.class));
                                break;
                            case "Customized Order":
                                Intent customize = new Intent(getApplicationContext(), MenuPage.class);
                                customize.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(customize);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Extra Delivery Charge":
                                startActivity(new Intent(getApplicationContext(), ExtraDeliveryCharges.class));
                                break;
                            case "Corporate Gifts":
                                startActivity(new Intent(getApplicationContext(), Corporatepage.class));
                                break;
                            case "Policies":
                                startActivity(new Intent(getApplicationContext(), PoliciesPage.class));
                                break;
                            case "FAQ":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(disc);
                                break;
                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                            case "About Us":
                                startActivity(new Intent(getApplicationContext(), aboutus.class));
                                break;
                            case "Contact Us":
                                startActivity(new Intent(getApplicationContext(), ContactUs.class));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        else if (v == callUs)
        {
            // Below API 23 the call permission is granted at install time, so the call starts
            // directly. From API 23 on, the request goes through checkcall.
            if (Build.VERSION.SDK_INT < 23)
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+915550100100"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            }
            else
            {
                // From API 23 on, checkcall asks for CALL_PHONE first when it has not been
                // granted.
                checkcall();
            }
        }
    }


    /**
     * Places the support call when CALL_PHONE is already granted. Otherwise it only requests the
     * permission, and the call then comes from onRequestPermissionsResult once the user grants it.
     */
    public void checkcall()
    {
        //Request permission at run time
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        }
        else
            {
            //Opening Call intent
            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:+915550100100"));
            // The permission is checked again right before the call, so startActivity with
            // ACTION_CALL runs only while CALL_PHONE is held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            startActivity(i);
        }
    }

    /**
     * Handles the answer to checkcall's request. A grant places the call at once, and a denial
     * shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            // Requests with any other code fall through the switch without action.
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                //Permission check
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    //Permission granted
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+915550100100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Sends the six-digit zip to the server. On "success" it shows the city and state, stores
     * CityId, reveals the filters and reloads the main categories. Any other result shows the
     * server's "msg" in red, hides the filters and resets PriceID and CatID.
     */
    public void loadcityname()
    {
        RequestQueue notrequestQueue = Volley.newRequestQueue(FindGift.this);
        notrequestQueue.getCache().clear();
        // The spinner replaces the search icon until a response arrives. Only onResponse swaps
        // them back.
        progrssbar.setVisibility(View.VISIBLE);
        serchicon.setVisibility(View.GONE);
        // The zip is appended exactly as typed, without URL encoding.
        String notificationURL = BaseUrl + "newgiftfilterzipcode.php?zipcode="+ Pro_Select_zip.getText().toString();
        JsonObjectRequest notificationobj = new JsonObjectRequest(Request.Method.GET, notificationURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        progrssbar.setVisibility(View.GONE);
                        serchicon.setVisibility(View.VISIBLE);
                        try {
                            // The response is expected as a "DATA" array whose first object
                            // carries "result". A missing key raises a JSONException, which the
                            // catch below only logs.
                            JSONArray schedule_Array = response.getJSONArray("DATA");
                            JSONObject obj = schedule_Array.getJSONObject(0);
                            String result = obj.getString("result");

                            if (result.equalsIgnoreCase("success"))
                            {
                                citylay.setVisibility(View.VISIBLE);
                                String city = obj.getString("city");
                                String state = obj.getString("state");
                                CityId= obj.getString("cityid");
                                selecetcity.setTextColor(Color.parseColor("#0a691d"));
                                // For example, city "Indore" and state "Madhya Pradesh" display as
                                // "Indore, Madhya Pradesh, India" in green.
                                selecetcity.setText(city + ", "+state + ", India");
                                mianlayout.setVisibility(View.VISIBLE);
                                // Reloading the main categories clears the old list and its
                                // highlight, so a new zip always starts with no category chosen.
                                getMainCattList();


                            }
                            else
                            {
                                String msg = obj.getString("msg");
                                citylay.setVisibility(View.VISIBLE);
                                selecetcity.setText(msg);
                                selecetcity.setTextColor(Color.RED);
                                mianlayout.setVisibility(View.GONE);

                                // Unlike the short-zip reset, this branch leaves Subcatid and both
                                // category lists as they were.
                                PriceID = "0";
                                CatID = "0";


                                // All price cards are painted unselected to match the reset
                                // PriceID.
                                any.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                anytxt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                                price6.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                price6txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                                price610.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                price610txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                                price1020.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                price1020txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                                price2040.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                price2040txt.setTextColor(getResources().getColor(R.color.whittxtcolor));
                                price40.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                                price40txt.setTextColor(getResources().getColor(R.color.whittxtcolor));

                            }
                        }

                        catch (JSONException e)
                        {

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        notrequestQueue.getCache().clear();
        RequestQueue notrequestQueue1 = Volley.newRequestQueue(FindGift.this);
        // The request is queued on a newly created queue, and Volley starts it on that queue's own
        // threads.
        notrequestQueue1.add(notificationobj);





    }

    //-------------------- Get Main Cat List-------------------------//
    public void getMainCattList()
    {
        // Clearing the list and resetting pos1 before the fetch means no stale row stays
        // highlighted while the new data loads.
        if (recyclerModels1 != null) {
            recyclerModels1.clear();
            recyclerAdapter1.changespos();
            recyclerAdapter1.notifyDataSetChanged();
        }

        RequestQueue cattrequestQueue = Volley.newRequestQueue(FindGift.this);
        cattrequestQueue.getCache().clear();
        String cattnotificationURL = BaseUrl + "newgiftfiltercategory.php";

        ReclyprogrssMain.setVisibility(View.VISIBLE);
        // The grid is hidden behind ReclyprogrssMain until a response arrives. On a network error
        // it stays hidden.
        MainCatgory.setVisibility(View.GONE);

        JsonObjectRequest cattnotificationobj = new JsonObjectRequest(Request.Method.GET, cattnotificationURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        ReclyprogrssMain.setVisibility(View.GONE);
                        MainCatgory.setVisibility(View.VISIBLE);
                        try
                        {
                            JSONArray schedule_Array = response.getJSONArray("DATA");
                            JSONObject obj = schedule_Array.getJSONObject(0);
                            String result = obj.getString("result");
                            // The first element's "result" gates the whole list. Each element,
                            // including the first, then supplies "catname" and "catid". For
                            // example, a DATA array of four objects yields four category cards.
                            if (result.equalsIgnoreCase("success")) {
                                for (int i = 0; i < schedule_Array.length(); i++)
                                {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    JSONObject cc = schedule_Array.getJSONObject(i);
                                    String cartLastItemNtityId = cc.getString("catname");
                                    String catID = cc.getString("catid");


                                    // The category id is stored in the model's description slot.
                                    // The row click later reads it back through getDescription
                                    // into CatID.
                                    recyclerModels1.add(new RecyclerModel1(cartLastItemNtityId, catID));
                                    recyclerAdapter1.notifyDataSetChanged();

                                }
                            }
                        }
                        catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue cattrequestQueue1 = Volley.newRequestQueue(FindGift.this);
        cattrequestQueue1.add(cattnotificationobj);

    }


    //-------------------- Get Sub Cat List-------------------------//
    public void getSubcattList()
    {
        if (recyclerModels != null) {
            recyclerModels.clear();
            recyclerAdapter.changespos();
            recyclerAdapter.notifyDataSetChanged();
        }

        RequestQueue cattrequestQueue = Volley.newRequestQueue(FindGift.this);
        cattrequestQueue.getCache().clear();
        // For example, with CatID "7" the request goes to getsubcat.php?category_id=7.
        String cattnotificationURL = BaseUrl + "getsubcat.php?category_id="+CatID;

        Reclyprogrss.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        JsonObjectRequest cattnotificationobj = new JsonObjectRequest(Request.Method.GET, cattnotificationURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        // The spinner is swapped back only in onResponse, so after a network error
                        // the grid stays hidden.
                        Reclyprogrss.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        try
                        {
                            JSONArray schedule_Array = response.getJSONArray("DATA");
                            JSONObject obj = schedule_Array.getJSONObject(0);
                            String result = obj.getString("result");
                            if (result.equalsIgnoreCase("success")) {
                                // An "ALL <category>" entry with id "00" is inserted first, so
                                // index 0 always means no specific subcategory. For example,
                                // category "Cakes" gives "ALL Cakes" at position 0.
                                recyclerModels.add(new RecyclerModel(Addtextstr, "00", "00"));
                                recyclerAdapter.notifyDataSetChanged();
                                for (int i = 0; i < schedule_Array.length(); i++)
                                {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    JSONObject cc = schedule_Array.getJSONObject(i);
                                    String cartLastItemNtityId = cc.getString("subcategory_name");
                                    String catID = cc.getString("subcategory_id");
                                    String image = cc.getString("image");


                                    // Each DATA element adds one subcategory row. Its id goes into
                                    // the description slot, which the row click copies into
                                    // Subcatid.
                                    recyclerModels.add(new RecyclerModel(cartLastItemNtityId, catID, image));
                                    recyclerAdapter.notifyDataSetChanged();

                                }
                            }
                        }
                        catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue cattrequestQueue1 = Volley.newRequestQueue(FindGift.this);
        cattrequestQueue1.add(cattnotificationobj);

    }





    //------------------  Cart Item -------------//
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... voids) {

            // Status 1 alone decides whether the cart is fetched for userDetails.getid().
            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonFetcher.JsonGet(Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    JSONObject obj = schedule_Array.getJSONObject(0);

                    String result = obj.getString("result");

                    if (result.equalsIgnoreCase("success")) {

                        // The badge shows the number of DATA elements when the first one reports
                        // success. For example, three elements give "3".
                        CartItmNo = String.valueOf(schedule_Array.length());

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

            // "0" hides the badge. Any other string is shown as the badge text.
            if (s.equalsIgnoreCase("0"))
            {

                home_cartitem.setVisibility(View.GONE);

            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /*-----------------Sub Cat Arrayyyyyyyyyyyyyyyyyyyy ------------------------*/
    public class RecyclerModel {

        private String title;
        private String description;
        private String ImageUrl;

        public RecyclerModel(String title, String description, String ImageUrl) {
            this.title = title;
            this.description = description;
            this.ImageUrl = ImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }

    /*-----------------Adaptereeeeeeeeeeeeeeeee------------------------*/
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

        private ArrayList<RecyclerModel> recyclerModels;
        /**
         * -1 means no row is selected. changespos restores it whenever the list is refilled.
         */
        int pos = -1;

        public RecyclerAdapter(ArrayList<RecyclerModel> recyclerModels) {
            this.recyclerModels = recyclerModels;
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storeitemlist, parent, false);
            return new RecyclerAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, final int position) {
            holder.title.setText(recyclerModels.get(position).getTitle());

            // Rows are painted on every bind, so a recycled holder never keeps another row's
            // highlight.
            if (pos == position){

                holder.subcatcard.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                holder.title.setTextColor(getResources().getColor(R.color.txtcolor));
            }
            else {

                holder.subcatcard.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                holder.title.setTextColor(getResources().getColor(R.color.whittxtcolor));

            }

            // The position captured when the row is bound is what the click records. The list is
            // refilled only by clearing and reloading, with a full notify each time.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    pos = position;

                    // A full rebind is needed because both the newly selected row and the
                    // previously selected one must be repainted.
                    notifyDataSetChanged();
                    // For example, tapping the "ALL" row at index 0 puts "00" back into Subcatid.
                    Subcatid = recyclerModels.get(position).getDescription();

                }
            });

        }

        @Override
        public int getItemCount() {
            return recyclerModels.size();
        }


        void changespos() {
            pos = -1;

        }

        /**
         * Removes every row from the front, one at a time, then reports the whole removed range in
         * one notification. An empty list is left untouched.
         */
        public void clear() {
            final int size = recyclerModels.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    recyclerModels.remove(0);
                }
                notifyItemRangeRemoved(0, size);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView title;
            ImageView grimage;
            CardView subcatcard;

            MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.freshflowerstxt);
                subcatcard = (CardView) itemView.findViewById(R.id.subcatcard);
                grimage = (ImageView) itemView.findViewById(R.id.grimage);

            }

        }

        /**
         * Item ids are plain positions, so the same id refers to whatever row currently sits at
         * that index.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so holders are
         * never reused across different positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /*-----------------  Main Cat Arrayyyyyyyyyyyyyyyyyyyy ------------------------*/
    public class RecyclerModel1 {

        private String title;
        private String description;

        public RecyclerModel1(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription () {
            return description;
        }
    }

    /*-----------------  Adaptereeeeeeeeeeeeeeeee------------------------*/
    class RecyclerAdapter1 extends RecyclerView.Adapter<RecyclerAdapter1.MyViewHolder> {

        private ArrayList<RecyclerModel1> recyclerModels1;
        /**
         * -1 means no category is highlighted. getMainCattList and the short-zip reset restore it
         * through changespos.
         */
        int pos1 = -1;

        public RecyclerAdapter1(ArrayList<RecyclerModel1> recyclerModels1) {
            this.recyclerModels1 = recyclerModels1;
        }

        @Override
        public RecyclerAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storeitemlist, parent, false);
            return new RecyclerAdapter1.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter1.MyViewHolder holder, final int position) {
            holder.title.setText(recyclerModels1.get(position).getTitle());

            if (pos1 == position){

                holder.subcatcard.setCardBackgroundColor(getResources().getColor(R.color.citycolor));
                holder.title.setTextColor(getResources().getColor(R.color.txtcolor));
            }
            else {

                holder.subcatcard.setCardBackgroundColor(getResources().getColor(R.color.cardback));
                holder.title.setTextColor(getResources().getColor(R.color.whittxtcolor));

            }

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A subcategory chosen under an earlier category must not travel with the new
                    // one, so Subcatid returns to the "all" value first.
                    Subcatid = "00";

                    pos1 = position;

                    notifyDataSetChanged();
                    // CatID and Addtextstr must be set before getSubcattList, because that method
                    // builds its URL from CatID and labels its first row from Addtextstr.
                    CatID = recyclerModels1.get(position).getDescription();

                    Addtextstr = "ALL "+ recyclerModels1.get(position).getTitle();
                    getSubcattList();
                    // The subcategory area becomes visible at once, showing its spinner until the
                    // request answers.
                    subcatlay.setVisibility(View.VISIBLE);


                }
            });

        }

        @Override
        public int getItemCount() {
            return recyclerModels1.size();
        }


        void changespos() {
            pos1 = -1;

        }

        public void clear() {
            final int size = recyclerModels1.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    recyclerModels1.remove(0);
                }
                notifyItemRangeRemoved(0, size);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView title;
            ImageView grimage;
            CardView subcatcard;

            MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.freshflowerstxt);
                subcatcard = (CardView) itemView.findViewById(R.id.subcatcard);
                grimage = (ImageView) itemView.findViewById(R.id.grimage);

            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    //---------------- Rating and feed back -------------

    // For Rating
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // String.valueOf on a float gives values such as "3.0", which is the form the
                // apply checks compare against.
                srtingno = String.valueOf(rating);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rating yet, a toast appears and the dialog stays open. "1.0" to "3.0"
                // lead to feedback(), and "4.0" or "5.0" lead to aws(). Any other string, for
                // example "3.5", matches no branch, and the dialog stays open with no message.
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
     * Thanks a high rater and offers to open this app's store page. Cancel only closes the dialog.
     */
    public void aws() {
        LayoutInflater lia = LayoutInflater.from(context);
        View promptsView = lia.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();


        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tries the market: scheme first. If no activity handles it,
                // ActivityNotFoundException switches to the web URL for the same package.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as a separate document task that is not kept in this
                // app's back stack.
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
     * A middle dialog shown after a low rating. Apply opens the detailed senddata form, and cancel
     * just closes it.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();


        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next dialog is created before this one is dismissed, so a dialog stays on
                // screen during the hand-off.
                senddata();
                alertDialogAndroid1.dismiss();
            }

        });

    }

    /**
     * Shared by both text fields of the send-data dialog. It re-runs checkValidation on every
     * change to enable or disable the send button.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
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
     * Shows the detailed feedback form: two checkboxes, a feedback text and an email. Send
     * validates the email and starts feedbackclass, and cancel resets the flags.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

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

        // The first check runs before any typing, so the send button starts disabled while the
        // feedback text is empty.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The checkbox states are copied into the string fields that feedbackclass sends.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                {
                    pro = "yes";
                }
                else {
                    pro = "no";
                }
            }
        });

        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                {
                    impo = "yes";
                }
                else {
                    impo = "no";
                }
            }
        });

        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Cancelling clears both flags, so a later form does not send stale choices.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email is checked only when send is pressed. An empty field is reported
                // first, then the pattern check, and only a valid address reaches the request.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The dialog is dismissed right after the task starts, but the task still
                    // reads the text through the feedbacktext and emailtext fields, which keep
                    // their view references.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }

            }

        });


    }

    /**
     * Returns false for null. Otherwise it applies the platform's EMAIL_ADDRESS pattern to the
     * whole text, so something like "a@b" without a dot-suffix domain is rejected.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Must run only after senddata has assigned feedbacktext and send_apply, since it reads and
     * writes those fields directly.
     */
    private void checkValidation() {
        // Sending needs a non-empty feedback text.
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }


    }

    /**
     * Sends the feedback form as a GET request behind a non-cancelable progress dialog. A
     * "success" result resets the flags and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        /**
         * This task keeps its own Jp instance, separate from the activity's jsonFetcher.
         */
        Jp jsonFetcher = new Jp();
        String status;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(FindGift.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each value is URL-encoded. The one-argument URLEncoder.encode uses the platform
            // default charset, so text with spaces or "&" reaches the server as one parameter
            // value.
            JSONObject json = jsonFetcher.JsonGet(Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray schedule_Array = json.getJSONArray("DATA");
                JSONObject obj = schedule_Array.getJSONObject(0);

                // status keeps the first DATA element's "result". A JSONException only logs and
                // leaves status as it was.
                status = obj.getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return status;
        }

        protected void onPostExecute(String result1) {
            mProgressDialog.dismiss();
            // Results other than "success" close the progress dialog with no message, and the
            // flags keep their values.
            if (result1.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }


}
