/*
 * Collects optional add-on products for a main product that an earlier screen passed in through
 * Intent extras, then adds the main product and the chosen add-ons to the server cart. onCreate
 * copies the extras into fields and starts getOptinalPro, which fills allSampleData with sections
 * that RecyclerViewDataAdapter shows as collapsible rows, each holding a SectionListDataAdapter
 * grid. Quantity edits in that grid change the SingleItemModel objects held in allSampleData, so
 * the submit and cancle handlers read selections straight from those objects. A photo path of "no"
 * sends the order through AddToCartnew; any other path uploads it with doFileUploadnew on a worker
 * thread. The server's result string then routes the user to Cart, to a message dialog, or back to
 * Product_des.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpcationTest extends AppCompatActivity {

    TextView Pro_Des_proName;
    ImageView Pro_Des_Back;
    Button apply2,cancle2;
    TextView cancle;
    /**
     * Both URLs are built in onCreate; BASE_URLnew is the multipart target of doFileUploadnew, and
     * BASE_URL is the target of doFileUpload.
     */
    public String BASE_URL,BASE_URLnew;
    /**
     * The Cart* values are copied from Intent extras in onCreate and sent to the server unchanged;
     * res and msg are written by the upload methods and read afterwards on the UI thread;
     * SelecetCartoptiona holds the add-on selection string built in the click handlers.
     */
    String CartFlavoer,CartCity,CartOption,CartTime,CartDate,CartOptionId,CartQun,CartPid,CartEggorNot,CartUid,CartUEmail,CartPName,CartOptionalProduct,CartZipcode,CartOptionalProductPrice,popumimgid,setid,image_path,SelecetMID,CartPrice,CartZipcodeneqw,CartErDate,res;
    String pid;
    String selecetstate;
    Jp x = new Jp();
    /**
     * Holds the logged-in user's id and email, read once in onCreate.
     */
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    UserDetails ob = new UserDetails(this);
    /**
     * mlistnew and popup are overwritten by the add-to-cart and popup tasks with the DATA arrays
     * of their responses.
     */
    JSONArray mlist = null,jcitylist=null,Timelist=null,mlistnew=null,popup=null;
    JSONArray options;
    ArrayList<String> dataimte=new ArrayList<String>();
    HttpEntity resEntity;
    String respro;
    TextView submit;
    RecyclerViewDataAdapter adapter1;
    RecyclerView my_recycler_view;
    /**
     * Holds the add-on sections in server order; the loaders append to it and the click handlers
     * read quantities from it, so it must stay the same list instance the adapter was given.
     */
    ArrayList<SectionDataModel> allSampleData;
    /**
     * Shared scratch reference: the loaders point it at each new item list they build, and the
     * click handlers point it at each section's items while totalling quantities.
     */
    ArrayList<SingleItemModel> singleItem;
    String SelecetCartoptiona;

    ImageView dialog_imageview;

    /**
     * Activity context used for the custom message dialogs; local JSONObject variables named c
     * inside the upload and task methods shadow this field there.
     */
    final Context c = this;
    /**
     * Kept in a field so the dialog's button listeners, created after show(), can dismiss it.
     */
    AlertDialog alertDialogAndroid4;

    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger logger;
    /**
     * Server message for the photo-upload path, set by doFileUploadnew; the AsyncTask classes
     * declare their own msg fields, which shadow this one inside them.
     */
    String msg;
    /**
     * Progress dialog for the photo-upload path, held in a field so the UI-thread runnable can
     * dismiss it after the worker thread finishes.
     */
    ProgressDialog dialog;

    /**
     * Wires the views, reads the order details from the Intent, starts the add-on download and
     * installs the handlers; the add-on list stays empty until getOptinalPro's onPostExecute runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcation_test);


        // Firebase is used for the ADD_TO_CART event in AddToCartnew; the Facebook AppEventsLogger
        // feeds logAddedToCartEvent.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.logger = AppEventsLogger.newLogger(this);

        Pro_Des_proName = (TextView) findViewById(R.id.Pro_Des_proName);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        submit = (TextView)findViewById(R.id.submit);

        cancle = (TextView)findViewById(R.id.cancle);

        CartUid = ob.getid();
        CartUEmail = ob.getMailId();


        // BASE_URL is the base address plus the addtocart3 string resource; BASE_URLnew points at
        // the cart/addphotocart endpoint under the newer base.
        BASE_URL = WebAPI.BaseUrl + getResources().getString(R.string.addtocart3);
        BASE_URLnew = WebAPI.Baseurlnew +"cart/addphotocart";


        // Connectivity is checked once here; the result only decides, further down, whether the
        // screen visit is tracked or a no-connection alert is shown, and does not stop the add-on
        // download.
        cd = new ConnectionDetector(OpcationTest.this);
        isInternetPresent = cd.isConnectingToInternet();


        allSampleData = new ArrayList<>();
        my_recycler_view = (RecyclerView)findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);

        // A one-column vertical grid, so the sections stack as a single list.
        int numberOfColumns = 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns,GridLayoutManager.VERTICAL,false);

        my_recycler_view.setLayoutManager(mLayoutManager);

        Intent inte = getIntent();
        // The literal value "no" means no photo; submit compares this with equalsIgnoreCase, so
        // the extra has to be present.
        image_path = inte.getStringExtra("imagePath");
        CartPName = inte.getStringExtra("CartPName");
        CartPid = inte.getStringExtra("CartPid");
        SelecetMID = inte.getStringExtra("SelecetMID");
        CartFlavoer = inte.getStringExtra("CartFlavoer");
        CartCity = inte.getStringExtra("CartCity");
        CartOption = inte.getStringExtra("CartOption");
        CartTime = inte.getStringExtra("CartTime");
        CartDate = inte.getStringExtra("CartDate");
        CartPrice = inte.getStringExtra("CartPrice");
        CartOptionId = inte.getStringExtra("CartOptionId");
        CartQun = inte.getStringExtra("CartQun");
        CartEggorNot = inte.getStringExtra("CartEggorNot");
        CartErDate = inte.getStringExtra("CartErDate");
        // The same CartZipcode extra fills three fields: CartZipcodeneqw is sent to the server,
        // while CartZipcode and selecetstate are saved to preferences as zipcodeadd and stateadd
        // after a successful photo upload.
        CartZipcodeneqw = inte.getStringExtra("CartZipcode");
        CartZipcode = inte.getStringExtra("CartZipcode");
        selecetstate = inte.getStringExtra("CartZipcode");

        // Runs asynchronously; a tap on submit before it finishes finds allSampleData empty and
        // sends "No" as the add-on string.
        new getOptinalPro().execute();

        // Builds the add-on selection from every section's items, then adds to cart by GET or by
        // photo upload depending on image_path.
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Walks every item and appends "productId=qty," for each positive quantity, so
                // items 12 with qty 2 and 15 with qty 1 give "12=2,15=1," with its trailing comma
                // kept.
                String total = "";
                for (int i = 0; i < allSampleData.size(); i++) {

                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {

                        // Quantities are strings that the grid only ever sets to whole numbers, so
                        // parseInt does not fail on them.
                        int qnt = Integer.parseInt(singleItem.get(j).getQty());

                        if (qnt > 0) {

                            total = total + singleItem.get(j).getPrid() + "=" + singleItem.get(j).getQty() + ",";
                        }
                    }

                }

                // No positive quantities leaves total empty, and the server then receives the word
                // "No" instead of an empty field.
                String text = TextUtils.isEmpty(total.toString()) ? "No" : total;
                SelecetCartoptiona=text;
                if(image_path.equalsIgnoreCase("no"))
                {
                    new AddToCartnew().execute();
                }
                else
                {
                    // Shown on the UI thread before the worker starts, because the worker cannot
                    // touch views; the UI runnable below dismisses it.
                    dialog = ProgressDialog.show(OpcationTest.this, "", "Loading...", false);
                    Runnable runnable = new Runnable()
                    {
                        public void run()
                        {
                            // Blocks on the network here, off the main thread; when it returns,
                            // res and msg hold the parsed server reply unless an exception stopped
                            // it first.
                            doFileUploadnew();
                            // The outcome handling shows dialogs and starts activities, so it is
                            // posted back to the UI thread.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    if (dialog.isShowing())
                                        dialog.dismiss();

                                    if (res.equalsIgnoreCase("success"))
                                    {

                                        // Logs the Facebook add-to-cart event with the user id as
                                        // content id and CartPrice as the value; CartPrice must
                                        // parse as a double, or this throws before preferences are
                                        // saved.
                                        logAddedToCartEvent(CartUid,"Product", "INR", Double.parseDouble(CartPrice));
                                        // Saves the delivery city, zipcode and state; commit
                                        // writes synchronously, so the values are stored before
                                        // Cart starts.
                                        SharedPreferences shref = PreferenceManager
                                                .getDefaultSharedPreferences(OpcationTest.this);
                                        SharedPreferences.Editor editor = shref.edit();
                                        editor.putString("cityadd",CartCity);
                                        editor.putString("zipcodeadd",CartZipcode);
                                        editor.putString("stateadd",selecetstate);
                                        editor.commit();

                                        // Cart is started and this screen finished, so Back from
                                        // the cart does not return to the add-on picker.
                                        Intent ii = new Intent(getApplicationContext(),Cart.class);
                                        startActivity(ii);
                                        finish();

                                    }
                                    else if (res.equalsIgnoreCase("datefail"))
                                    {
                                        LayoutInflater li = LayoutInflater.from(c);
                                        View promptsView = li.inflate(R.layout.custommessage, null);

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                                        alertDialogBuilder.setView(promptsView);

                                        alertDialogAndroid4 = alertDialogBuilder.create();
                                        // The window background is made transparent so only the
                                        // custom layout's own drawing shows; getWindow is valid
                                        // here because create() has already run.
                                        alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialogAndroid4.show();

                                        TextView textmess = (TextView)promptsView.findViewById(R.id.txtmessage);
                                        textmess.setText(msg);
                                        // These ids belong to the inflated dialog layout; the
                                        // activity's cancle TextView with the same id name is a
                                        // different view.
                                        cancle2 = (Button) promptsView.findViewById(R.id.cancle);
                                        apply2 = (Button)promptsView.findViewById(R.id.apply);


                                        cancle2.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View arg0) {

                                                alertDialogAndroid4.dismiss();
                                                finish();
                                            }
                                        });

                                        apply2.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View arg0) {

                                                alertDialogAndroid4.dismiss();
                                                finish();

                                            }
                                        });
                                    }
                                    else
                                    {
                                        // Any other reply shows the server message and returns to
                                        // the product page for CartPid, closing this screen.
                                        Toast.makeText(OpcationTest.this,msg,Toast.LENGTH_LONG).show();
                                        Intent j = new Intent(OpcationTest.this, Product_des.class);
                                        j.putExtra("PID",CartPid);
                                        startActivity(j);
                                        finish();

                                    }

                                }
                            });

                        }
                    };
                    // A plain thread, not an AsyncTask; nothing cancels it, so it runs to
                    // completion even if the activity is closed meanwhile.
                    new Thread(runnable).start();
                }

            }
        });

        // The back arrow closes the screen without adding anything to the cart.
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With a connection the visit is recorded under the "Optional Products" label; without one
        // the ConnectionDetector shows its alert.
        if (isInternetPresent) {

            new TrackUserData(OpcationTest.this).trackUser("Optional Products");
        } else {

            cd.showAlertDialog(OpcationTest.this, "No Internet Connection",
                    "You don't have internet connection.", false);

        }

        // Does exactly what the submit handler does: it builds the same add-on string and adds the
        // product to the cart by the same two routes, so changes to one handler have to be
        // repeated here.
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Same "productId=qty," accumulation as submit; an empty result becomes "No".
                String total = "";
                for (int i = 0; i < allSampleData.size(); i++) {

                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {

                        int qnt = Integer.parseInt(singleItem.get(j).getQty());

                        if (qnt > 0) {

                            total = total + singleItem.get(j).getPrid() + "=" + singleItem.get(j).getQty() + ",";
                        }
                    }

                }

                String text = TextUtils.isEmpty(total.toString()) ? "No" : total;
                SelecetCartoptiona=text;
                // Same routing as submit: "no" uses the GET task, anything else uploads the photo
                // on a worker thread.
                if(image_path.equalsIgnoreCase("no"))
                {
                    new AddToCartnew().execute();
                }
                else
                {
                    dialog = ProgressDialog.show(OpcationTest.this, "", "Loading...", false);
                    Runnable runnable = new Runnable()
                    {
                        public void run()
                        {
                            // Network work stays off the main thread; the runnable below reads the
                            // res and msg it leaves behind.
                            doFileUploadnew();
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    if (dialog.isShowing())
                                        dialog.dismiss();

                                    // Success logs the event, stores city, zipcode and state, and
                                    // opens the cart, as on the submit path.
                                    if (res.equalsIgnoreCase("success"))
                                    {

                                        logAddedToCartEvent(CartUid,"Product", "INR", Double.parseDouble(CartPrice));
                                        SharedPreferences shref = PreferenceManager
                                                .getDefaultSharedPreferences(OpcationTest.this);
                                        SharedPreferences.Editor editor = shref.edit();
                                        editor.putString("cityadd",CartCity);
                                        editor.putString("zipcodeadd",CartZipcode);
                                        editor.putString("stateadd",selecetstate);
                                        editor.commit();

                                        Intent ii = new Intent(getApplicationContext(),Cart.class);
                                        startActivity(ii);
                                        finish();

                                    }
                                    else if (res.equalsIgnoreCase("datefail"))
                                    {
                                        LayoutInflater li = LayoutInflater.from(c);
                                        View promptsView = li.inflate(R.layout.custommessage, null);

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                                        alertDialogBuilder.setView(promptsView);

                                        alertDialogAndroid4 = alertDialogBuilder.create();
                                        alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialogAndroid4.show();

                                        TextView textmess = (TextView)promptsView.findViewById(R.id.txtmessage);
                                        textmess.setText(msg);
                                        cancle2 = (Button) promptsView.findViewById(R.id.cancle);
                                        apply2 = (Button)promptsView.findViewById(R.id.apply);


                                        cancle2.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View arg0) {

                                                alertDialogAndroid4.dismiss();
                                                finish();
                                            }
                                        });

                                        apply2.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View arg0) {

                                                alertDialogAndroid4.dismiss();
                                                finish();

                                            }
                                        });
                                    }
                                    else
                                    {
                                        // Other replies toast the message and reopen the product
                                        // page for CartPid.
                                        Toast.makeText(OpcationTest.this,msg,Toast.LENGTH_LONG).show();
                                        Intent j = new Intent(OpcationTest.this, Product_des.class);
                                        j.putExtra("PID",CartPid);
                                        startActivity(j);
                                        finish();

                                    }

                                }
                            });

                        }
                    };
                    new Thread(runnable).start();
                }

            }
        });

    }


    /**
     * Posts the order with the photo as a multipart form to BASE_URLnew and stores DATA[0].result
     * and DATA[0].msg in res and msg. It blocks, so the click handlers call it from a worker
     * thread. Any exception, from a missing file to bad JSON, is only logged, so res and msg keep
     * their previous values.
     */
    private void doFileUploadnew(){


        // The file is opened only when FileBody streams it during execute, so a bad path shows up
        // as an exception there.
        File file1 = new File(image_path);

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(BASE_URLnew);
            FileBody bin1 = new FileBody(file1);
            MultipartEntity reqEntity = new MultipartEntity();

            // Each text field travels as its own form part; a null value fails when its StringBody
            // is built, and the catch below absorbs that.
            reqEntity.addPart("customerId", new StringBody(CartUid));
            reqEntity.addPart("productId", new StringBody(CartPid));
            reqEntity.addPart("productmetaId", new StringBody(SelecetMID));
            reqEntity.addPart("selectflv", new StringBody(CartFlavoer));
            reqEntity.addPart("eggornot", new StringBody(CartEggorNot));
            reqEntity.addPart("shippingCity", new StringBody(CartCity));
            reqEntity.addPart("shippingOption", new StringBody(CartOption));
            reqEntity.addPart("deliveryDate",new StringBody(CartDate));
            reqEntity.addPart("shippingOptionId",new StringBody(CartOptionId));
            reqEntity.addPart("qty", new StringBody(CartQun));
            reqEntity.addPart("price", new StringBody(CartPrice));
            reqEntity.addPart("deliveryTime", new StringBody(CartTime));
            // Carries the "prid=qty," list or "No" built by the click handler.
            reqEntity.addPart("optionalProduct", new StringBody(SelecetCartoptiona));
            reqEntity.addPart("CartErDate", new StringBody(CartErDate));
            // The CartZipcode part is filled from CartZipcodeneqw, which holds the same extra as
            // CartZipcode.
            reqEntity.addPart("CartZipcode", new StringBody(CartZipcodeneqw));
            reqEntity.addPart("photo", bin1);

            httppost.setEntity(reqEntity);

            HttpResponse response = httpclient.execute(httppost);
            // Kept in a field; only its body text is used, and only within this method.
            resEntity = response.getEntity();

            String jsons = EntityUtils.toString(resEntity);


            // The reply is expected as {"DATA":[{"result":..., "msg":...}]}; only the first
            // element is read, and the local c shadows the activity's context field.
            JSONObject jarrays = new JSONObject(jsons);

            JSONArray jobjarray = jarrays.getJSONArray("DATA");
            JSONObject c = jobjarray.getJSONObject(0);

            res = c.getString("result");
            msg = c.getString("msg");


            Log.e("result", "result"+res);
            Log.e("message", "message"+msg);

        } catch (Exception e) {
            Log.e("Debug", "error: " + e.getMessage(), e);

        }

    }


    /**
     * Multipart variant that posts to BASE_URL and sends email, optionalProduct from
     * CartOptionalProduct and optionalProductPrice, but no productmetaId. It stores the reply's
     * result and msg the same way and logs exceptions without rethrowing them.
     */
    private void doFileUpload(){


        File file1 = new File(image_path);

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(BASE_URL);
            FileBody bin1 = new FileBody(file1);
            MultipartEntity reqEntity = new MultipartEntity();

            reqEntity.addPart("customerId", new StringBody(CartUid));
            reqEntity.addPart("email", new StringBody(CartUEmail));
            reqEntity.addPart("productId", new StringBody(CartPid));
            reqEntity.addPart("selectflv", new StringBody(CartFlavoer));
            reqEntity.addPart("eggornot", new StringBody(CartEggorNot));
            reqEntity.addPart("shippingCity", new StringBody(CartCity));
            reqEntity.addPart("shippingOption", new StringBody(CartOption));
            reqEntity.addPart("deliveryDate",new StringBody(CartDate));
            reqEntity.addPart("shippingOptionId",new StringBody(CartOptionId));
            reqEntity.addPart("qty", new StringBody(CartQun));
            reqEntity.addPart("price", new StringBody(CartPrice));
            reqEntity.addPart("deliveryTime", new StringBody(CartTime));
            reqEntity.addPart("optionalProduct", new StringBody(CartOptionalProduct));
            reqEntity.addPart("optionalProductPrice", new StringBody(CartOptionalProductPrice));
            reqEntity.addPart("CartErDate", new StringBody(CartErDate));
            reqEntity.addPart("CartZipcode", new StringBody(CartZipcodeneqw));
            // The photo part comes from image_path, as in doFileUploadnew.
            reqEntity.addPart("photo", bin1);

            httppost.setEntity(reqEntity);

            HttpResponse response = httpclient.execute(httppost);
            resEntity = response.getEntity();

            String jsons = EntityUtils.toString(resEntity);


            JSONObject jarrays = new JSONObject(jsons);

            // Reads only DATA[0]; a missing key raises JSONException, which the catch below logs.
            JSONArray jobjarray = jarrays.getJSONArray("DATA");
            JSONObject c = jobjarray.getJSONObject(0);

            res = c.getString("result");
            msg = c.getString("msg");


            Log.e("result", "result"+res);
            Log.e("message", "message"+respro);

        } catch (Exception e) {
            Log.e("Debug", "error: " + e.getMessage(), e);

        }

    }




    /**
     * Sends the Facebook added-to-cart event: idProduct becomes the content id, cart the content
     * type and dd the currency code, while xx is the value summed for the event, for example
     * CartPrice "499" giving 499.0.
     */
    public void logAddedToCartEvent(String idProduct,String cart, String dd,double xx)
    {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,idProduct);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, cart);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,dd);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, xx,params);

    }

    /**
     * Volley-based loader for the same add-on endpoint, without the date parameter; it appends
     * parsed sections to allSampleData and sets a fresh adapter, so running it after getOptinalPro
     * lists every section twice.
     */
    public void Subdata()
    {
        final ProgressDialog mProgressDialog = new ProgressDialog(OpcationTest.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // This queue is used only for the cache clears; the request itself goes to the second
        // queue created below.
        RequestQueue queue = Volley.newRequestQueue(OpcationTest.this);
        queue.getCache().clear();
        String url = WebAPI.Baseurlnew +"product/getoptionalproducts";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        mProgressDialog.dismiss();

                        try {
                            // Parsing matches getOptinalPro: each DATA entry becomes a section
                            // titled by mainname, with its item array turned into SingleItemModel
                            // objects.
                            JSONArray feedArray = response.getJSONArray("DATA");

                            for (int i = 0; i < feedArray.length(); i++) {
                                SectionDataModel section = new SectionDataModel();

                                JSONObject feedObj = feedArray.getJSONObject(i);

                                section.setHeaderTitle(feedObj.getString("mainname"));

                                JSONArray item = feedObj.getJSONArray("item");


                                singleItem = new ArrayList<SingleItemModel>();
                                for (int j = 0; j < item.length(); j++) {
                                    JSONObject jj = item.getJSONObject(j);

                                    String img = jj.getString("image");
                                    String name = jj.getString("product_name");
                                    String id = jj.getString("product_id");
                                    String price = jj.getString("price");
                                    // New items start with quantity "0" and total "0", because the
                                    // grid and the click handlers parse both as integers.
                                    String qnt="0";
                                    String tprice="0";
                                    singleItem.add(new SingleItemModel(img,name,id,price,qnt,tprice));

                                }

                                section.setAllItemsInSection(singleItem);

                                allSampleData.add(section);

                            }
                            // The adapter wraps allSampleData itself, not a copy, so quantity
                            // edits stay visible to the click handlers.
                            adapter1 = new RecyclerViewDataAdapter(OpcationTest.this, allSampleData);

                            my_recycler_view.setAdapter(adapter1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to request queue
        queue.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(OpcationTest.this);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Shows one row per section, with a title and arrow that toggle its item grid.
     * mExpandedPosition holds the single open section, with -1 meaning none is open, so opening
     * one section closes the one that was open.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {


        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * -1 marks "no section" in both fields; previousExpandedPosition is the row to refresh
         * when another section is opened.
         */
        int mExpandedPosition = -1;
        int previousExpandedPosition = -1;


        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listtime, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getHeaderTitle();

            ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();

            itemRowHolder.itemTitle.setText(sectionName);

            // A new item adapter is made on every bind over this section's list; because its list
            // field is static, every item adapter reads whichever list was passed in last.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            // Items are laid out two per row inside the section.
            itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));

            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);

            // Nested scrolling is turned off and the inner layout frozen so that the outer list
            // handles scrolling and the inner grid does not scroll by itself.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            itemRowHolder.recycler_view_list.setLayoutFrozen(true);

            // Only the section whose index equals mExpandedPosition shows its grid; the arrow icon
            // points up when open and down when closed.
            final boolean isExpanded = i == mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp));

            // Remembers the open row so the next tap elsewhere can refresh it and close it.
            if (isExpanded) {
                previousExpandedPosition = i;
            }

            // Example: with section 0 open, tapping section 2 sets mExpandedPosition to 2 and
            // refreshes rows 0 and 2; tapping section 2 again sets it to -1 and closes it.
            itemRowHolder.layclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExpandedPosition = isExpanded ? -1 : i;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);
                    // Scrolls after 200 ms so the section is brought into view once the row change
                    // has been laid out, not before.
                    Handler handler = new Handler();

                    final int position = i;
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            my_recycler_view.scrollToPosition(position);
                        }
                    }, 200);
                }
            });
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Holds the title, arrow, tap area and inner grid of one section row.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;

            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout proddis,layclick;

            public ItemRowHolder(View view) {
                super(view);
                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);

                imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                layclick = (LinearLayout) itemView.findViewById(R.id.layclick);

            }
        }

    }

    /**
     * Grid of add-on cards with a checkbox, quantity text and plus and minus buttons. Every change
     * is written into the SingleItemModel itself, so the objects in allSampleData always carry the
     * latest quantities for the click handlers to read.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        /**
         * Static, so one list is shared by all instances and replaced each time the constructor
         * runs.
         */
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            SectionListDataAdapter.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listsingeime, parent, false);

            SingleItemRowHolder mh = new SingleItemRowHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int position)
        {
            final SingleItemModel singleItem = (SingleItemModel) itemsList.get(position);

            // The price is shown as "Rs. " plus the stored text plus ".00", so "250" displays as
            // "Rs. 250.00".
            holder.name.setText(singleItem.getPrname());

            holder.provider.setText("Rs. " + singleItem.getPrprice()+".00");

            // Caching is switched off on disk and in memory, so every bind loads the image again,
            // with the launcher icon as placeholder and error image.
            Glide.with(mContext).load(singleItem.getPrimg()).error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(holder.imag);

            // A positive stored quantity checks the box; a zero quantity resets the stored total
            // to "0" and leaves the checkbox as it is.
            int a = Integer.parseInt(singleItem.getQty());

            if(a>0)
            {
                holder.ck.setChecked(true);
            }
            else
            {
                singleItem.setPrtotalprice("0");
            }

            holder.Quantity.setText(singleItem.getQty());

            // Checking sets quantity 1 and total equal to the price, and unchecking sets both
            // quantity and total to 0, so with price "250" a check stores qty "1" and total "250".
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(((CheckBox)v).isChecked()) {

                        Log.e("Checked-[->",singleItem.getPrname());
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");

                        Log.e("frice-[->","frice-[->"+Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice()));
                        // Price and quantity go through Integer.parseInt, so a price such as
                        // "250.50" throws NumberFormatException here.
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice())));

                    }
                    else
                    {
                        Log.e("UnChecked-->",singleItem.getPrname());
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        Log.e("frice-[->","frice-[->"+Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice())));
                    }

                }
            });


            // Plus reads the number from the TextView rather than the model, adds one and ignores
            // the tap if the result reaches 100, so 99 is the largest quantity.
            holder.plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    int b = Integer.parseInt(holder.Quantity.getText().toString());

                    b = b + 1;

                    if(b>=100){

                        Log.e("qty", "qty22222-->"+b);

                    }
                    else {
                        holder.Quantity.setText(String.valueOf(b));
                        singleItem.setQty(String.valueOf(b));
                        Log.e("qty", "qty22222-->"+b);

                        // Any positive quantity checks the box too, so adding with plus also
                        // selects the item; with price 250 and quantity 3 the stored total becomes
                        // "750".
                        if (b > 0)
                        {
                            if (!holder.ck.isChecked())
                            {
                                holder.ck.setChecked(true);
                                Log.e("Checked-[->",singleItem.getPrname());
                            }

                            Log.e("frice-[->","frice-[->"+Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice()));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice())));
                        }
                    }
                }
            });


            // Minus subtracts one from the shown quantity; reaching zero or less unchecks the item
            // and stores 0, while a box that is already unchecked at zero is left alone.
            holder.minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int b = Integer.parseInt(holder.Quantity.getText().toString()) - 1;

                    Log.e("qty", "qty22222-->"+b);

                    if(b<=0)
                    {
                        if(holder.ck.isChecked())

                        {
                            holder.ck.setChecked(false);
                            Log.e("UnChecked-->",singleItem.getPrname());
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");

                            Log.e("frice-[->","frice-[->"+Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice()));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice())));
                        }

                    }
                    else
                    {
                        // Above zero the lower quantity is stored and the total recomputed, so
                        // going from 3 to 2 at price 250 gives "500".
                        holder.Quantity.setText(String.valueOf(b));
                        singleItem.setQty(String.valueOf(b));
                        Log.e("frice-[->","frice-[->"+Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice())));
                    }

                }
            });
        }

        @Override
        public int getItemCount()
        {
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Caches the card's views so onBindViewHolder can fill them and attach the checkbox and
         * quantity button listeners.
         */
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name,provider;
            CheckBox ck;
            ImageView imag,plus,minus;

            TextView Quantity;

            public SingleItemRowHolder(View view)
            {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.provider = (TextView) view.findViewById(R.id.listprice);

                ck = (CheckBox)view.findViewById(R.id.checkBox1);

                this.imag = (ImageView)view.findViewById(R.id.listimage);

                Quantity = (TextView) view.findViewById(R.id.quantity);
                plus = (ImageView) view.findViewById(R.id.plus);
                minus = (ImageView) view.findViewById(R.id.minus);



                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {



                    }
                });

            }

        }

    }

    /**
     * Groups one section's title with the list of its add-on items; the loaders create one per
     * DATA entry in the reply.
     */
    public class SectionDataModel {

        private  String headerTitle;
        /**
         * The list object is shared with the item adapter, so edits made in the grid show up here.
         */
        private  ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel()
        {

        }

        public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection)
        {
            this.headerTitle = headerTitle;
            this.allItemsInSection = allItemsInSection;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }

    }

    /**
     * One add-on item with every value held as a string; qty and prprice are parsed with
     * Integer.parseInt elsewhere, so they must stay whole-number strings.
     */
    public class SingleItemModel {
        String primg;
        String prname;
        String prid;
        String prprice;
        /**
         * Set by the grid's checkbox and buttons; the click handlers send items whose qty is above
         * zero.
         */
        String qty;
        /**
         * Recomputed as qty times price on every change; the click handlers do not read it.
         */
        String prtotalprice;

        public SingleItemModel() {

        }

        public SingleItemModel(String primg, String prname, String prid, String prprice,String qty,String prtotalprice) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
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
     * Downloads popup.php in the background, storing DATA[0]'s image, pid and sid in activity
     * fields, then shows a dialog chosen by sid: "10" gives a titled dialog whose OK opens
     * SubCategory with mid "11", "2" gives an image popup, and other values show nothing.
     */
    private class Resultfial extends AsyncTask<Void, Void, Void> {
        String res,msg;
        ProgressDialog mProgressDialog = new ProgressDialog(OpcationTest.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before making http request
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A JSONException leaves setid at its previous value, which onPostExecute reads.
                JSONObject jsonarr3 = x
                        .JsonGet(WebAPI.BaseUrl+"popup.php");

                popup = jsonarr3.getJSONArray("DATA");
                JSONObject c = popup.getJSONObject(0);
                popumimgid = c.getString("image");
                pid = c.getString("pid");
                setid= c.getString("sid");

            } catch (JSONException e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(setid.equalsIgnoreCase("10")){

                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OpcationTest.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("Valentine Gifts");
                // The message comes from this task's own msg field, which shadows the activity's
                // msg.
                builder.setMessage(msg);
                builder.setIcon(R.drawable.ic_launcher);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent valentine = new Intent(getApplicationContext(),SubCategory.class);
                        valentine.putExtra("mid", "11");
                        startActivity(valentine);
                        finish();

                    }
                });

                builder.setNegativeButton("SKIP", null);
                Dialog dialog = builder.show();

                // Looks up the platform's internal title-divider and title ids by name to recolour
                // them; this depends on the dialog theme providing those views.
                int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View titleDivider = dialog.findViewById(titleDividerId);

                titleDivider.setBackgroundColor(getResources().getColor(R.color.titledivider));

                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                TextView tv = (TextView) dialog.findViewById(textViewId);

                tv.setTextColor(getResources().getColor(R.color.titledivider));

            }

            else if (setid.equalsIgnoreCase("2")) {

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OpcationTest.this);
                LayoutInflater inflater = LayoutInflater.from(OpcationTest.this);
                final View dialogView = inflater.inflate(R.layout.popupdialog, null);
                builder.setView(dialogView);
                dialog_imageview = (ImageView)dialogView.findViewById(R.id.dialog_imageview);

                // Loads the popup image from the image address returned by the server.
                Glide.with(OpcationTest.this).load(popumimgid).into(dialog_imageview);
                builder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Resultfial.this.isCancelled();

                    }
                });
                builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                        Resultfial.this.isCancelled();

                    }
                });
                builder.show();
                builder.setCancelable(false);


            }
            // The progress dialog is dismissed after either popup has been shown.
            mProgressDialog.dismiss();
        }

    }

    /**
     * Downloads the add-on sections for the chosen delivery date and turns them into allSampleData
     * before attaching the adapter. A progress dialog covers the wait and is dismissed even when
     * parsing fails.
     */
    public class getOptinalPro extends AsyncTask<Void, Void,String> {
        String resp;

        ProgressDialog mProgressDialog = new ProgressDialog(OpcationTest.this);

        @Override
        protected void onPreExecute() {

            // Showing progress dialog before making http request
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // CartDate is appended to the query without encoding.
            String url = WebAPI.Baseurlnew +"product/getoptionalproducts?date="+CartDate;
            // The JSONObject returned by x.JsonGet is turned into text because the task's result
            // type is String; onPostExecute parses it back.
            resp = x.JsonGet(url).toString();

            return resp;
        }

        @Override
        protected void onPostExecute(String resp) {

            try {

                // Example reply:
                // {"DATA":[{"mainname":"A","item":[{"image":"u","product_name":"n","product_id":"12","price":"250"}]}]}
                // gives one section "A" with one item, id 12, price 250 and quantity "0".
                JSONObject response = new JSONObject(resp);

                JSONArray feedArray = response.getJSONArray("DATA");

                for (int i = 0; i < feedArray.length(); i++) {
                    SectionDataModel section = new SectionDataModel();

                    JSONObject feedObj = feedArray.getJSONObject(i);

                    section.setHeaderTitle(feedObj.getString("mainname"));

                    JSONArray item = feedObj.getJSONArray("item");

                    singleItem = new ArrayList<SingleItemModel>();
                    for (int j = 0; j < item.length(); j++) {
                        JSONObject jj = item.getJSONObject(j);

                        String img = jj.getString("image");
                        String name = jj.getString("product_name");
                        String id = jj.getString("product_id");
                        String price = jj.getString("price");
                        String qnt="0";
                        String tprice="0";

                        singleItem.add(new SingleItemModel(img,name,id,price,qnt,tprice));

                    }
                    section.setAllItemsInSection(singleItem);

                    // Sections are appended, never replaced, so running this task twice would list
                    // every section twice.
                    allSampleData.add(section);

                }

                // Set on the UI thread in onPostExecute, after the list is complete.
                adapter1 = new RecyclerViewDataAdapter(OpcationTest.this, allSampleData);

                my_recycler_view.setAdapter(adapter1);

            }
            catch(Exception e){

            }mProgressDialog.dismiss();
        }

    }


    /**
     * Adds the product to the cart with a GET request when there is no photo, then routes on the
     * reply's result field: "success" logs analytics and opens the cart, "datefail" shows the
     * message dialog, and anything else toasts the message and reopens the product page.
     */
    private class AddToCartnew extends AsyncTask<Void, Void, Void> {
        String res, msg;
        ProgressDialog mProgressDialog = new ProgressDialog(OpcationTest.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before making http request
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                // Every field except optionalProduct is URL-encoded; the add-on string is appended
                // as it is, so its "=" and "," characters go into the query unchanged.
                JSONObject jsonarr3 = x.JsonGet(WebAPI.Baseurlnew+ "cart/addtocart?customerId="+
                        URLEncoder.encode(CartUid, "UTF-8")+ "&productmetaId="+URLEncoder.encode(SelecetMID, "UTF-8")
                        + "&productId="+URLEncoder.encode(CartPid, "UTF-8")
                        + "&selectflv="+URLEncoder.encode(CartFlavoer, "UTF-8")
                        + "&eggornot="+URLEncoder.encode(CartEggorNot, "UTF-8")
                        + "&shippingCity="+URLEncoder.encode(CartCity, "UTF-8")
                        + "&shippingOption="+URLEncoder.encode(CartOption, "UTF-8")
                        + "&deliveryDate="+URLEncoder.encode(CartDate, "UTF-8")
                        + "&shippingOptionId="+URLEncoder.encode(CartOptionId, "UTF-8")
                        + "&qty="+URLEncoder.encode(CartQun, "UTF-8")
                        + "&price="+URLEncoder.encode(CartPrice, "UTF-8")
                        + "&deliveryTime="+URLEncoder.encode(CartTime, "UTF-8")
                        + "&optionalProduct="+SelecetCartoptiona
                        + "&CartErDate="+URLEncoder.encode(CartErDate, "UTF-8")
                        + "&CartZipcode="+URLEncoder.encode(CartZipcodeneqw, "UTF-8"));

                // Logs the same request address, rebuilt from the same fields.
                Log.e("jsonnew","****---->"+ WebAPI.Baseurlnew+ "cart/addtocart?customerId="+
                        URLEncoder.encode(CartUid, "UTF-8")+ "&productmetaId="+URLEncoder.encode(SelecetMID, "UTF-8")
                        + "&productId="+URLEncoder.encode(CartPid, "UTF-8")
                        + "&selectflv="+URLEncoder.encode(CartFlavoer, "UTF-8")
                        + "&eggornot="+URLEncoder.encode(CartEggorNot, "UTF-8")
                        + "&shippingCity="+URLEncoder.encode(CartCity, "UTF-8")
                        + "&shippingOption="+URLEncoder.encode(CartOption, "UTF-8")
                        + "&deliveryDate="+URLEncoder.encode(CartDate, "UTF-8")
                        + "&shippingOptionId="+URLEncoder.encode(CartOptionId, "UTF-8")
                        + "&qty="+URLEncoder.encode(CartQun, "UTF-8")
                        + "&price="+URLEncoder.encode(CartPrice, "UTF-8")
                        + "&deliveryTime="+URLEncoder.encode(CartTime, "UTF-8")
                        + "&optionalProduct="+SelecetCartoptiona
                        + "&CartErDate="+URLEncoder.encode(CartErDate, "UTF-8")
                        + "&CartZipcode="+URLEncoder.encode(CartZipcodeneqw, "UTF-8"));


                // Stores result and msg in this task's own fields; encoding or JSON errors are
                // swallowed and leave them null.
                mlistnew = jsonarr3.getJSONArray("DATA");
                JSONObject c = mlistnew.getJSONObject(0);
                res = c.getString("result");
                msg = c.getString("msg");

            } catch (JSONException | UnsupportedEncodingException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {

            mProgressDialog.dismiss();
            if (res.equalsIgnoreCase("success"))
            {

                // Firebase gets the user id as ITEM_ID, the product name, CartPrice as a double
                // and CartQun as a long, so both must be numeric strings.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID,CartUid);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME,CartPName);
                params.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(CartPrice));
                params.putString(FirebaseAnalytics.Param.CURRENCY,"INR");
                params.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong(CartQun));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);

                // The Facebook event is logged as well, with the same id and price.
                logAddedToCartEvent(CartUid,"Product", "INR", Double.parseDouble(CartPrice));

                Context context = getApplicationContext();
                // Unlike the photo path, this success branch does not store city, zipcode and
                // state in preferences.
                Intent ii = new Intent(context,Cart.class);
                startActivity(ii);
                finish();

            }
            else if (res.equalsIgnoreCase("datefail"))
            {
                // Same custom message dialog as the photo path, filled with this task's msg; both
                // buttons close the screen.
                LayoutInflater li = LayoutInflater.from(c);
                View promptsView = li.inflate(R.layout.custommessage, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                alertDialogBuilder.setView(promptsView);

                alertDialogAndroid4 = alertDialogBuilder.create();
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();

                TextView textmess = (TextView)promptsView.findViewById(R.id.txtmessage);
                textmess.setText(msg);
                cancle2 = (Button) promptsView.findViewById(R.id.cancle);
                apply2 = (Button)promptsView.findViewById(R.id.apply);


                cancle2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {

                        alertDialogAndroid4.dismiss();
                        finish();
                    }
                });

                apply2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {

                        alertDialogAndroid4.dismiss();
                        finish();

                    }
                });
            }
            else
            {

                // Other results return to the product page for CartPid after showing the server
                // message.
                Toast.makeText(OpcationTest.this,msg,Toast.LENGTH_LONG).show();
                Intent j = new Intent(OpcationTest.this, Product_des.class);
                j.putExtra("PID",CartPid);
                startActivity(j);
                finish();
            }

        }

    }


    /**
     * GET-based add-to-cart on the older base address that also sends email and the optional
     * product and price fields, then fetches popup.php. onPostExecute opens the cart on "success",
     * picks a popup by sid on "fail", shows a city alert on "cityfail" and an earliest-date alert
     * for any other result.
     */
    private class AddToCart extends AsyncTask<Void, Void, Void> {
        String res, msg;
        ProgressDialog mProgressDialog = new ProgressDialog(OpcationTest.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before making http request
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                // The encoded customer id is appended straight after the addtocart2 string
                // resource, with no key added in this code.
                JSONObject jsonarr3 = x
                        .JsonGet(WebAPI.BaseUrl + getResources().getString(R.string.addtocart2)+
                                URLEncoder.encode(CartUid, "UTF-8")
                                + "&email="+URLEncoder.encode(CartUEmail, "UTF-8")
                                + "&productId="+URLEncoder.encode(CartPid, "UTF-8")
                                + "&selectflv="+URLEncoder.encode(CartFlavoer, "UTF-8")
                                + "&eggornot="+URLEncoder.encode(CartEggorNot, "UTF-8")
                                + "&shippingCity="+URLEncoder.encode(CartCity, "UTF-8")
                                + "&shippingOption="+URLEncoder.encode(CartOption, "UTF-8")
                                + "&deliveryDate="+URLEncoder.encode(CartDate, "UTF-8")
                                + "&shippingOptionId="+URLEncoder.encode(CartOptionId, "UTF-8")
                                + "&qty="+URLEncoder.encode(CartQun, "UTF-8")
                                + "&price="+URLEncoder.encode(CartPrice, "UTF-8")
                                + "&deliveryTime="+URLEncoder.encode(CartTime, "UTF-8")
                                + "&optionalProduct="+URLEncoder.encode(CartOptionalProduct, "UTF-8")
                                + "&optionalProductPrice="+URLEncoder.encode(CartOptionalProductPrice, "UTF-8")
                                + "&CartErDate="+URLEncoder.encode(CartErDate, "UTF-8")
                                + "&CartZipcode="+URLEncoder.encode(CartZipcodeneqw, "UTF-8"));

                mlistnew = jsonarr3.getJSONArray("DATA");
                JSONObject c = mlistnew.getJSONObject(0);
                res = c.getString("result");
                msg = c.getString("msg");

            } catch (JSONException | UnsupportedEncodingException e) {

            }


            // The popup request runs after the add-to-cart attempt, whether or not that attempt
            // parsed.
            JSONObject jsonarr55 = x.JsonGet(WebAPI.BaseUrl+"popup.php");
            try {
                popup = jsonarr55.getJSONArray("DATA");
                JSONObject c = popup.getJSONObject(0);
                popumimgid = c.getString("image");
                pid = c.getString("pid");
                setid= c.getString("sid");

            } catch (JSONException e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Success dismisses the dialog before starting the cart and closing this screen.
            if (res.equalsIgnoreCase("success")) {
                Intent ii = new Intent(getApplicationContext(),Cart.class);
                mProgressDialog.dismiss();
                startActivity(ii);
                finish();



            } else if (res.equalsIgnoreCase("fail")) {
                // sid "10" offers OK to open Valentinesubcat with mid "20", or CANCEL to close
                // this screen.
                if(setid.equalsIgnoreCase("10")){

                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OpcationTest.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Valentine Gifts");
                    builder.setMessage(msg);
                    builder.setIcon(R.drawable.ic_launcher);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent valentine = new Intent(getApplicationContext(),Valentinesubcat.class);
                            valentine.putExtra("mid", "20");
                            startActivity(valentine);
                            finish();

                        }
                    });

                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();

                        }
                    });
                    Dialog dialog = builder.show();

                    int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    View titleDivider = dialog.findViewById(titleDividerId);

                    titleDivider.setBackgroundColor(getResources().getColor(R.color.titledivider));

                    int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                    TextView tv = (TextView) dialog.findViewById(textViewId);

                    tv.setTextColor(getResources().getColor(R.color.titledivider));

                }
                else if (setid.equalsIgnoreCase("11")){

                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OpcationTest.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Sorry");
                    builder.setMessage(msg);
                    builder.setIcon(R.drawable.ic_launcher);
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent valentine = new Intent(getApplicationContext(),SubCategory.class);
                            valentine.putExtra("mid", "15");
                            startActivity(valentine);
                            finish();

                        }
                    });
                    builder.setPositiveButton("SELECT ANOTHER DATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();

                        }
                    });



                    Dialog dialog = builder.show();

                    int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    View titleDivider = dialog.findViewById(titleDividerId);

                    titleDivider.setBackgroundColor(getResources().getColor(R.color.titledivider));

                    int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                    TextView tv = (TextView) dialog.findViewById(textViewId);

                    tv.setTextColor(getResources().getColor(R.color.titledivider));

                }
                else if (setid.equalsIgnoreCase("2")) {

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OpcationTest.this);
                    LayoutInflater inflater = LayoutInflater.from(OpcationTest.this);
                    final View dialogView = inflater.inflate(R.layout.popupdialog, null);
                    builder.setView(dialogView);
                    dialog_imageview = (ImageView) dialogView.findViewById(R.id.dialog_imageview);

                    Glide.with(OpcationTest.this).load(popumimgid)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(dialog_imageview);
                    builder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AddToCart.this.isCancelled();

                        }
                    });
                    builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                            AddToCart.this.isCancelled();

                        }
                    });
                    builder.show();
                    builder.setCancelable(false);


                }
                // Each result branch dismisses the progress dialog on its own.
                mProgressDialog.dismiss();

            } else if (res.equalsIgnoreCase("cityfail")) {
                // A "cityfail" result shows a fixed message that the product cannot be delivered
                // to the chosen city.
                cd.showAlertDialog(OpcationTest.this, null,
                        "This product cannot be delivered to your selected city.", null);
                mProgressDialog.dismiss();
            } else {
                // Any other result is treated as a delivery date earlier than allowed.
                cd.showAlertDialog(OpcationTest.this, null,
                        "Delivery date should be greater than or equal to earliest delivery date", null);
                mProgressDialog.dismiss();

            }

        }

    }

    /**
     * Linear layout manager whose size comes from its first child when the parent does not fix it,
     * and from the parent's spec otherwise.
     */
    public static class MyLinearLayoutManager extends LinearLayoutManager {
        private int[] mMeasuredDimension = new int[2];

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // The mode decides which size is kept and the size is the parent's limit in pixels.
            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);
            // Only the first child is measured to size the layout
            measureScrapChild(recycler, 0,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            int width = mMeasuredDimension[0];
            int height = mMeasuredDimension[1];

            // EXACTLY and AT_MOST fall through to the same assignment, so both take the parent's
            // size; UNSPECIFIED keeps the child's, so a 120 px child under an AT_MOST 800 spec
            // gives 800, and under UNSPECIFIED gives 120.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                case View.MeasureSpec.AT_MOST:
                    width = widthSize;
                case View.MeasureSpec.UNSPECIFIED:
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                case View.MeasureSpec.AT_MOST:
                    height = heightSize;
                case View.MeasureSpec.UNSPECIFIED:
            }

            // Both switches run before this call, so width and height are always final here.
            setMeasuredDimension(width, height);
        }

        private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                       int heightSpec, int[] measuredDimension) {
            // Position 0 must exist in the adapter, since getViewForPosition creates or reuses the
            // view for that item.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The child spec is derived from the unspecified spec, minus this layout's
                // padding, and the child's own layout width and height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth();
                measuredDimension[1] = view.getMeasuredHeight();
                // The measured view goes back to the recycler pool so the real layout pass can
                // reuse it.
                recycler.recycleView(view);
            }
        }
    }
}
