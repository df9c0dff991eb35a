/*
 * Shows a top-level category screen. On creation it binds the header icons, sets up a one-column
 * RecyclerView and loads categories from the server's header-menu endpoint in SubCatDATA; the
 * results become Citypro rows that CityListAdapter binds, and tapping a row opens one of three
 * screens chosen by its catType. Each onResume re-checks connectivity and refreshes the cart badge
 * through cartitem. The menu icon shows a different popup for logged-in users and guests, and its
 * "Loving Us?" item starts a chain of dialogs: rating, then a store link or a feedback form that
 * feedbackclass sends to the server. Activity fields carry the state these steps share: the
 * category list, the chosen rating and the two yes/no feedback flags.
 */
package com.solrolix;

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
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the header icons; RecyclerView.OnClickListener is
 * the View.OnClickListener interface, inherited because RecyclerView extends View.
 */
public class MainMegaMenu extends AppCompatActivity implements RecyclerView.OnClickListener {

    Context mContext;
    ImageView menu, cart, search, home, Pro_Des_Back, Sub_cat_logo, callUs;
    ProgressDialog mProgressDialog;
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult; the two must stay equal for the call to be placed after the user
     * grants permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    LinearLayout progresslay;
    TextView home_cartitem;
    /**
     * Every login check in this class compares GetStatus() with 1; any other value is treated as a
     * guest.
     */
    UserDetails userDetails = new UserDetails(this);
    private RecyclerView BordSubCatrecycler_view;
    /**
     * Created empty in setUpRecyclerView, filled by SubCatDATA, and then handed by reference to
     * CityListAdapter, which reads rows straight from it.
     */
    List<Citypro> CityDataAdapterClassList;
    CityListAdapter CityCatrecyclerViewadapter;
    TextView cancle, apply, cancle1, apply1, applyaws, cancleaws, feedbacktext, emailtext;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    ConnectionDetector connectionDetector;
    /**
     * Last rating picked in the rating dialog, stored as String.valueOf of the float (for example
     * "4.0"); it stays null until the bar is first changed, and it is a field, so it is not
     * cleared when a new rating dialog opens.
     */
    String srtingno;
    RatingBar ratingBar;
    Button send_apply, send_cancle;
    CheckBox problem, improvement;
    /**
     * The "yes"/"no" strings sent as the Issue_Problem and Enhancements_Improvements query values;
     * the checkbox listeners set them, and both are reset to "no" on cancel and after a successful
     * send.
     */
    String pro = "no";
    String impo = "no";
    /**
     * Dialogs and their inflaters are built on this activity context, not on the application
     * context.
     */
    final Context activityContext = this;
    Boolean isInternetPresent = false;
    /**
     * Shared by SubCatDATA and cartitem to issue GET requests and get back parsed JSON.
     */
    Jp jsonParser = new Jp();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before InitVar, because every findViewById call searches this
        // inflated view tree.
        setContentView(R.layout.activity_main_mega_menu);
        mContext = this;
        InitVar();
        // progresslay has to be assigned before setUpRecyclerView runs, because the task that
        // method starts hides this overlay when it finishes.
        progresslay = (LinearLayout) findViewById(R.id.progresslay);

        // An empty listener still makes the overlay clickable, so taps that land on it while it is
        // visible are consumed by it.
        progresslay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setUpRecyclerView();

        // Listeners are attached only after InitVar has assigned the icons; onClick tells the
        // sources apart by comparing view references with these fields.
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Looks up the header icons and cart badge; the badge starts hidden and is shown only when
     * cartitem reports a non-zero count.
     */
    public void InitVar() {
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        home_cartitem.setVisibility(View.GONE);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_search);
    }

    @Override
    public void onClick(View view) {
        if (view == menu) {
            // Logged-in users get the popup2 menu, which adds My Account and Logout. Guests get
            // the popup menu, which has Login / Sign Up instead.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popupMenu = new PopupMenu(mContext, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup2, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title text, so each case label must
                        // equal the title in the menu resource exactly. A title with no matching
                        // case does nothing, but the click is still reported as handled.
                        switch ((String) item.getTitle()) {
                            case "Customized Order":
                                Intent CusOrd = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives the page address in the "url" extra, built
                                // from a base URL plus a string resource or a fixed path.
                                CusOrd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(CusOrd);
                                break;
                            case "Corporate Gifts":
                                Intent CorpGift = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(CorpGift);

                                break;
                            case "Payment Options":
                                Intent pay = new Intent(getApplicationContext(), MenuPage.class);
                                pay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pay);
                                break;
                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;

                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;

                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Loving Us?":
                                // Opens the rating dialog, the first step of the rating and
                                // feedback chain.
                                rating();
                                break;

                            case "Extra Delivery Charge":
                                Intent ExtraDelivery = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ExtraDelivery);

                                break;
                            case "Invite Friends":
                                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick
                                // the sharing app; the store link is built from the package name,
                                // so it follows the installed application id.
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                i.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried GiftHub app yet ? I think you'd like it.");
                                i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(i, "Share link!"));
                                break;

                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                            case "My Account":
                                Intent Myacc = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(Myacc);
                                break;

                            case "Logout":

                                // Logout deletes the stored user through db (open, delete, close)
                                // and sets the status to 0 before the splash screen starts, so
                                // later login checks see a guest.
                                Intent Home = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(mContext);
                                db.open();
                                db.deleteUser();
                                db.close();
                                userDetails.SetStatus(0);
                                MainMegaMenu.this.startActivity(Home);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            } else {
                PopupMenu popupMenu = new PopupMenu(mContext, menu);
                // The guest menu repeats the shared cases and handles the login entry; it has no
                // account or logout cases.
                popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent Login_Signup = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(Login_Signup);
                                break;
                            case "Customized Order":
                                Intent CusOrd = new Intent(getApplicationContext(), MenuPage.class);
                                CusOrd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(CusOrd);
                                break;
                            case "Corporate Gifts":
                                Intent CorpGift = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(CorpGift);

                                break;
                            case "Payment Options":
                                Intent pay = new Intent(getApplicationContext(), MenuPage.class);
                                pay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pay);
                                break;
                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;

                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;

                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Loving Us?":
                                rating();
                                break;

                            case "Extra Delivery Charge":
                                Intent ExtraDelivery = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ExtraDelivery);

                                break;
                            case "Invite Friends":
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                i.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried GiftHub app yet ? I think you'd like it.");
                                i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(i, "Share link!"));
                                break;

                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        }

        else if (view == cart) {
            // Guests who tap the cart go to the login screen instead of the cart.
            if (userDetails.GetStatus() == 1) {
                Intent carts = new Intent(getApplicationContext(), Cart.class);
                startActivity(carts);
            } else {
                Intent carts = new Intent(getApplicationContext(), Login_page.class);
                startActivity(carts);
            }
        }

        else if (view == search) {
            Intent rec = new Intent(getApplicationContext(), Search.class);
            startActivity(rec);
        }

        else if (view == Pro_Des_Back) {
            // Closing this activity returns to the previous screen on the back stack.
            finish();
        }

        else if (view == Sub_cat_logo) {
            Intent home = new Intent(getApplicationContext(), Home.class);
            startActivity(home);
        }

        else if (view == callUs) {

            // Below API 23 CALL_PHONE is granted at install time from the manifest, so the call
            // starts directly; from API 23 on, the runtime permission flow in checkcall is used.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
    }

    /**
     * If CALL_PHONE is missing it requests it and returns; the user's answer arrives later in
     * onRequestPermissionsResult, which places the call. If it is already granted the call starts
     * at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            // ACTION_CALL dials straight away without showing the dialer first, which is why
            // CALL_PHONE is required here.
            Intent intent=new Intent(Intent.ACTION_CALL);

            intent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the call-permission request is handled; results for any other request code are
        // ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent=new Intent(Intent.ACTION_CALL);

                intent.setData(Uri.parse("tel:+910000000000"));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);

            } else {

                // On denial the user only sees a toast and no call is made.
                Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a fresh empty list, configures the RecyclerView and starts the background load. The
     * list stays empty, and no adapter is set, until SubCatDATA returns.
     */
    public void setUpRecyclerView() {
        CityDataAdapterClassList = new ArrayList<Citypro>();
        BordSubCatrecycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        BordSubCatrecycler_view.setHasFixedSize(true);
        // The arguments give 1 span, orientation 1 (RecyclerView.VERTICAL) and no reversal, so
        // rows stack in a single vertical column.
        GridLayoutManager horizontalLayoutManagaer
                = new GridLayoutManager(MainMegaMenu.this, 1, 1, false);
        int spanCount = 1;
        int spacing = 1;
        boolean includeEdge = true;
        // With span 1, spacing 1 and edges included, GridSpacingItemDecoration gives each row 1px
        // left, right and bottom, and gives only the first row 1px on top, since column is always
        // 0.
        BordSubCatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        BordSubCatrecycler_view.setLayoutManager(horizontalLayoutManagaer);

        new SubCatDATA().execute();
    }

    private void gettosellingprodulist() {
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        String url = WebAPI.Baseurlnew + "product/getheadermenu";
        Log.e("Url", "Url" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progresslay.setVisibility(View.GONE);
                try {
                    JSONArray jsonArraydata = response.getJSONArray("DATA");
                    if (jsonArraydata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArraydata.length(); i++) {
                            Citypro sp = new Citypro();
                            JSONObject jsonObject1 = jsonArraydata.getJSONObject(i);
                            sp.setProductname(jsonObject1.getString("catName"));
                            sp.setProductid(jsonObject1.getString("category_id"));
                            sp.setProductpercentage(jsonObject1.getString("category_id"));
                            sp.setProductimage(jsonObject1.getString("image"));
                            CityDataAdapterClassList.add(sp);
                        }
                        CityCatrecyclerViewadapter = new CityListAdapter(MainMegaMenu.this, CityDataAdapterClassList);
                        BordSubCatrecycler_view.setAdapter(CityCatrecyclerViewadapter);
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
        queue.getCache().clear();
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Loads the category rows off the main thread, then parses them and attaches the adapter on
     * the main thread in onPostExecute.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        String resp;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params){
            String url = WebAPI.Baseurlnew + "product/getnewheadermenu";
            JSONObject js = jsonParser.JsonGet(url);
            // The parsed JSON is passed back as a string and parsed again in onPostExecute.
            resp= js.toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                final JSONArray jsonArraydata = jsonObject.getJSONArray("DATA");
                // The first DATA entry's "result" decides whether anything is shown. The loop
                // below also starts at index 0, so that first entry is both the status flag and
                // the first category row.
                if (jsonArraydata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArraydata.length(); i++) {
                        Citypro sp = new Citypro();
                        JSONObject jsonObject1 = jsonArraydata.getJSONObject(i);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop and jumps to the catch below.
                        sp.setProductname(jsonObject1.getString("catName"));
                        sp.setProductid(jsonObject1.getString("category_id"));
                        sp.setProductpercentage(jsonObject1.getString("category_id"));
                        sp.setProductimage(jsonObject1.getString("image"));
                        // catType drives the click routing in CityListAdapter.onBindViewHolder.
                        sp.setCatType(jsonObject1.getString("catType"));
                        CityDataAdapterClassList.add(sp);
                    }
                    // The adapter is created only after the loop completes, so a parse error
                    // part-way through leaves the list unshown rather than half filled.
                    CityCatrecyclerViewadapter = new CityListAdapter(MainMegaMenu.this, CityDataAdapterClassList);
                    BordSubCatrecycler_view.setAdapter(CityCatrecyclerViewadapter);
                }
            } catch (Exception e) {
            }
            // The loading overlay is hidden whether parsing succeeded or not.
            progresslay.setVisibility(View.GONE);
        }
    }

    /**
     * Binds Citypro rows to megamainmenu cards and routes card taps by category type.
     */
    public class CityListAdapter extends RecyclerView.Adapter<CityViewHolder> {

        private List<Citypro> citypros;
        private Context context;

        public CityListAdapter(Context context, List<Citypro> citypros) {
            this.context = context;
            this.citypros = citypros;
        }

        public void updateList(List<Citypro> data) {
            citypros = data;
            notifyDataSetChanged();
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view to the parent
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.megamainmenu, parent, false);
            CityViewHolder holder = new CityViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(CityViewHolder holder, final int position) {

            final Citypro citypro = citypros.get(position);

            // Glide loads the row image with the automatic disk cache but skips the memory cache,
            // so each bind reads the image from disk or the network rather than from memory.
            Glide.with(context).load(citypro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .into(holder.sumimage);


            holder.cattext.setText(citypro.getProductname());
            holder.cardmenu.setOnClickListener(new RecyclerView.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // catType "1" opens Valentinesubcat with the category id in the "mid" extra.
                    if (citypro.getCatType().equalsIgnoreCase("1")) {
                        String Sub_Cat_Id = citypro.getProductid();
                        Intent Cusord = new Intent(MainMegaMenu.this, Valentinesubcat.class);
                        Cusord.putExtra("mid", Sub_Cat_Id);
                        startActivity(Cusord);
                    } else if (citypro.getCatType().equalsIgnoreCase("2")) {
                        Intent allDif = new Intent(MainMegaMenu.this, AllDifDaymianpage.class);
                        startActivity(allDif);
                    } else {
                        String Sub_Cat_Id = citypro.getProductid();

                        Intent i = new Intent(MainMegaMenu.this, Megasubmenu.class);
                        i.putExtra("GETID", Sub_Cat_Id);
                        startActivity(i);
                    }
                }
            });
        }

        public int getResourceId(Context pContext,
                                 String pVariableName, String pResGroup, String pPackageName)
                throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResGroup, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return position;           }

        @Override
        public int getItemCount() {
            // Counts the list the activity filled, which is the same object passed to the
            // constructor.
            return citypros.size();
        }

    }

    /**
     * Holds the title, image and clickable card of one megamainmenu row, looked up once per
     * created view.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cattext;
        CardView cardmenu;
        ImageView sumimage;

        public CityViewHolder(View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            sumimage = (ImageView)itemView.findViewById(R.id.sumimage);
            cardmenu = (CardView) itemView.findViewById(R.id.cardmenu);
        }
    }

    /**
     * Plain holder for one category row. The parsers above store category_id in both productid and
     * productpercentage; productprice is not set there.
     */
    public class Citypro {

        String catType;

        public void setCatType(String catType) {
            this.catType = catType;
        }

        public String getCatType() {
            return catType;
        }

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

        String productid, productimage, productname, productprice, productpercentage;

    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every resume, so the cart badge is refreshed each time the
        // user comes back to this screen.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            // Without a connection the badge keeps its previous state and an alert is shown
            // instead.
            connectionDetector.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        // super.onResume runs after the refresh has been scheduled; the task itself runs
        // asynchronously.
        super.onResume();
    }

    /**
     * Works out the cart badge count in the background and shows or hides the badge on the main
     * thread.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {
                // The cart endpoint is built from a string resource with the user's id appended;
                // guests skip the request entirely.
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());

                try {
                    JSONArray jsonArray = json.getJSONArray("DATA");
                    String firstObj = jsonArray.getJSONObject(0).getString("result");
                    if (firstObj.equalsIgnoreCase("success")) {
                        // The count is the number of entries in DATA; for example three entries
                        // with a first result of "success" give "3".
                        int val = jsonArray.length();
                        CartItmNo = String.valueOf(val);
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
            // "0" hides the badge; any other string is shown as the count.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the rating dialog and routes to feedback or the store page depending on the selected
     * value.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(promptsView);
        alertDialogAndroid = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stored as text, so a full-star rating of 3 becomes "3.0", which is the form the
                // apply checks below compare against.
                srtingno = String.valueOf(rating);
            }
        });

        cancle.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("srtingno", "srtingno" + srtingno);
                // Nothing selected yet: a toast is shown and the dialog stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") ||
                        srtingno.equalsIgnoreCase("3.0")) {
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
     * Dialog for high ratings, offering to open this app's page in the store.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(promptsView);
        alertDialogAndroid3 = builder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of this app's back stack, and
                // MULTIPLE_TASK together with CLEAR_WHEN_TASK_RESET keeps it separate from this
                // task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Intermediate dialog for low ratings; confirming it opens the feedback form in senddata.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(promptsView);
        alertDialogAndroid1 = builder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);

        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form dialog is opened before this one is dismissed.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });

    }

    /**
     * Builds the feedback form, keeps the send button enabled only while feedback text is present,
     * and validates the email before starting feedbackclass.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(promptsView);
        alertDialogAndroid2 = builder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // Runs once at the start so the send button begins disabled for an empty feedback field,
        // before any text change fires.
        checkValidation();
        // The same watcher is attached to both fields, but checkValidation only looks at the
        // feedback text.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Each checkbox writes its state into the shared pro or impo field, which feedbackclass
        // reads when it builds the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });

        send_cancle.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets both flags, so a later form does not send stale answers.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);

                // The email is checked here when the button is pressed: empty first, then format;
                // the feedback text was already required by the button's enabled state.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The request task starts before this dialog is dismissed; the task reads the
                    // field values when it runs.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });

    }

    /**
     * Returns false for null and otherwise requires the whole string to match the platform's
     * EMAIL_ADDRESS pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Enables the send button only when the feedback text is non-empty; TextUtils.isEmpty treats
     * null and "" the same.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Re-validates on every change to either field it is attached to.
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
     * Sends the feedback form as query parameters and thanks the user when the server reports
     * success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String Sts;
        /**
         * The progress dialog is created along with the task object, on the activity context.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        Jp x = new Jp();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Non-cancelable, so the user cannot dismiss it while the request is running.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Each value is URL-encoded before it is appended; for example feedback "late order"
            // becomes "late+order".
            JSONObject J = x.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) +
                    "&Enhancements_Improvements=" + URLEncoder.encode(impo) +
                    "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString() )+
                    "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray Ja1 = J.getJSONArray("DATA");
                Sts = Ja1.getJSONObject(0).getString("result");
            } catch (JSONException js) {
                // If DATA or result is missing, Sts stays null.
                Log.e("Error", js.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String Sts) {
            mProgressDialog.dismiss();
            // Comparing from the literal side makes a null Sts simply false, so no thank-you is
            // shown and the flags stay as they are.
            if ("success".equalsIgnoreCase(Sts)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }

        }

    }

    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;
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

            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), position,
                    itemCount);
        }

        private void setSpacingForDirection(Rect outRect,
                                            RecyclerView.LayoutManager layoutManager,
                                            int position,
                                            int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int rowCount = itemCount / gridLayoutManager.getSpanCount();

                        int cCol = position % gridLayoutManager.getSpanCount();
                        boolean cLastRow = position / gridLayoutManager.getSpanCount() == rowCount - 1;

                        outRect.left = spacing;
                        outRect.right = cCol == gridLayoutManager.getSpanCount() - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = cLastRow ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Sets item offsets so every column ends up the same width, with equal gaps between columns
     * and, optionally, along the outer edges.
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
            // The column is the adapter position modulo spanCount, which assumes every item takes
            // one span.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right of
                // 30/10, 20/20 and 10/30. Each item loses 40 in total, the inner gaps are
                // 10+20=30, and both edges get 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every row gets bottom spacing, so vertical
                // gaps are also one spacing wide.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives 0/20, 10/10 and 20/0, so each item loses
                // 20, inner gaps are 30 and the outer edges are flush.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Here top spacing goes on every row except the first, and no bottom offset is
                // set.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
