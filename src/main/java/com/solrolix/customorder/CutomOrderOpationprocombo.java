/*
 * Collects optional add-on products for a custom combo order and then sends the whole order to the
 * server. In onCreate it reads the order details from the launching Intent and starts
 * getOptinalPro, which fetches the add-ons for the delivery date. getOptinalPro parses them into
 * allSampleData as titled sections of SingleItemModel items and shows them in an accordion list.
 * RecyclerViewDataAdapter draws the sections, and each expanded section hosts a
 * SectionListDataAdapter whose checkbox and plus/minus buttons write quantities straight into the
 * shared item objects. The submit and cancel buttons then walk the same allSampleData, turn every
 * item with a positive quantity into an "id=qty," string and run AddToCartnew, which makes the
 * cart request and picks the next screen from the reply.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.solrolix.ConnectionDetector;
import com.solrolix.Jp;
import com.solrolix.R;
import com.solrolix.UserDetails;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutomOrderOpationprocombo extends AppCompatActivity {
    /**
     * Helper whose JsonGet performs both network requests in this activity: the optional-product
     * fetch and the combo cart submission.
     */
    Jp x = new Jp();
    AppEventsLogger logger;
    RecyclerView my_recycler_view;
    RecyclerViewDataAdapter adapter1;
    ArrayList< HashMap<String, String> > arraylist =  new ArrayList<HashMap<String, String>>();
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Supplies the customerId sent with the cart request, through getid().
     */
    UserDetails ob =new UserDetails(CutomOrderOpationprocombo.this);
    JSONArray mlist = null;
    JSONArray mlistnew = null;
    JSONArray options = null;
    JSONArray jcitylist = null;
    JSONArray Timelist = null;
    JSONArray popup = null;
    public String BASE_URL,BASE_URLnew;
    String image_path,res,msg,respro;
    String flowerId,flowertypeId;
    ArrayList<String> dataimte =  new ArrayList<String>();
    final Context c = this;
    /**
     * Set by the submit and cancel handlers just before AddToCartnew is executed; doInBackground
     * reads it from this field, so it must be assigned before the task starts.
     */
    String SelecetCartoptiona,SelecetMID;
    ImageView Pro_Des_Back,dialog_imageview;
    TextView Pro_Des_proName,submit,cancle;
    AlertDialog alertDialogAndroid4;
    HttpEntity resEntity;
    String Waighid,eggornot;
    String CartPid,CartUid,CartUEmail,CartPrice,CartOptionId,CartZipcodeneqw;
    String CartQun,CartCity,CartDate,CartTime,CartErDate,CartOption,CartFlavoer,CartEggorNot,CartOptionalProduct,CartOptionalProductPrice,setid,CakeID1;
    /**
     * Filled once by getOptinalPro.onPostExecute and passed by reference to
     * RecyclerViewDataAdapter. Quantity changes made in the item rows land in these same objects,
     * which is how the submit loop sees the user's choices.
     */
    ArrayList<SectionDataModel> allSampleData;
    Button cancle2,apply2;
    /**
     * Scratch reference reused by the parser (one fresh list per section) and by both button loops
     * while they walk the sections.
     */
    ArrayList<SingleItemModel> singleItem;
    ProgressDialog dialog;
    String pid,popumimgid;
    String varient,caketype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutom_order_opationprocombo);
        // These extras come from the previous screen and are forwarded unchanged as query
        // parameters of the cart request. The "CartZipcode" extra is stored in CartZipcodeneqw and
        // sent back under the same parameter name.
        Intent in = getIntent();
        CartCity = in.getStringExtra("CartCity");
        CartOption = in.getStringExtra("CartOption");
        CartTime = in.getStringExtra("CartTime");
        CartDate = in.getStringExtra("CartDate");
        CartOptionId = in.getStringExtra("CartOptionId");
        CartZipcodeneqw = in.getStringExtra("CartZipcode");
        flowerId=in.getStringExtra("flowerId");
        flowertypeId=in.getStringExtra("flowertypeId");
        Log.e("flowertypeId","flowertypeId---->"+flowertypeId);
        varient=in.getStringExtra("varient");
        caketype=in.getStringExtra("caketype");
        Waighid=in.getStringExtra("Waighid");
        CakeID1=in.getStringExtra("CakeID1");
        eggornot=in.getStringExtra("eggornot");
        Pro_Des_proName = (TextView) findViewById(R.id.Pro_Des_proName);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        submit = (TextView) findViewById(R.id.submit);
        cancle = (TextView) findViewById(R.id.cancle);
        cd = new ConnectionDetector(this);
        // Connectivity is checked only once, here. The fetch at the next step starts whatever the
        // result is, and the alert below is only shown after the listeners are wired.
        isInternetPresent = cd.isConnectingToInternet();

        allSampleData = new ArrayList<SectionDataModel>();

        my_recycler_view = (RecyclerView)findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);

        // A grid with one span and vertical orientation lays the sections out as a plain
        // single-column list.
        GridLayoutManager layoutManager=new GridLayoutManager(this,1,RecyclerView.VERTICAL,false);
        my_recycler_view.setLayoutManager(layoutManager);

        // Sections appear only when this task finishes. Until then allSampleData is empty, and a
        // submit would send "No".
        new getOptinalPro().execute();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every section and item, keeping items with a positive quantity. For
                // example, product 12 at quantity 2 and product 15 at quantity 1 give
                // "12=2,15=1,", trailing comma included.
                String SelecetCartoption = "";
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {
                        // Quantities are held as decimal strings that the item rows set between
                        // "0" and "99", so parseInt receives a number here.
                        if(Integer.parseInt(singleItem.get(j).getQty())>0) {
                            SelecetCartoption = SelecetCartoption + singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";
                        }
                    }
                }
                // Nothing selected leaves the string empty, and the server is then sent the
                // literal "No" instead.
                if(TextUtils.isEmpty(SelecetCartoption.toString())){
                    SelecetCartoption ="No";
                }
                SelecetCartoptiona = SelecetCartoption;
                new AddToCartnew().execute();
            }
        });
        // Runs the same selection loop and cart request as submit, so this button also adds the
        // order with whatever quantities are currently chosen.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String SelecetCartoption = "";
                for (int i = 0; i < allSampleData.size(); i++) {
                    singleItem = allSampleData.get(i).getAllItemsInSection();
                    for (int j = 0; j < singleItem.size(); j++) {
                        if(Integer.parseInt(singleItem.get(j).getQty())>0) {
                            SelecetCartoption = SelecetCartoption + singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";
                        }
                    }
                }
                if(TextUtils.isEmpty(SelecetCartoption.toString())){
                    SelecetCartoption ="No";
                }
                SelecetCartoptiona = SelecetCartoption;
                new AddToCartnew().execute();
            }
        });
        // Leaves the screen without sending any cart request.
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (isInternetPresent == false) {
            cd.showAlertDialog(CutomOrderOpationprocombo.this, "No Internet Connection",
                    "You don't have internet connection.", false);

        }
    }

    /**
     * Sends an added-to-cart app event through the Facebook AppEventsLogger. The product id,
     * content type and currency go in the parameter bundle, and price is passed as the event's
     * value.
     */
    public void logAddedToCartEvent(String productId, String productType, String currency, double price) {
        Bundle facebookParameters = new Bundle();
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productType);
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, facebookParameters);
    }

    /**
     * Submits the combo order. A modal progress dialog is shown, a GET request is made off the UI
     * thread, and the result and msg of the first reply entry decide where the user goes next.
     */
    private class AddToCartnew extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created when the task object is built, so each execute() gets its own dialog tied to
         * this activity.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationprocombo.this);
        String res,msg;
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss the dialog and act on the screen while
            // the request is in flight.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected Void doInBackground(Void...arg0) {


            try {
                // The cakeId parameter joins Waighid and CakeID1 with "=", so Waighid "5" and
                // CakeID1 "9" send cakeId=5=9. optionalProduct, deliveryDate, shippingOptionId and
                // CartZipcode are appended without URLEncoder, so the "=" and "," of the selection
                // string reach the query as they are.
                JSONObject json = x.JsonGet(WebAPI.Baseurlnew+"customorder/addcustomcombo?customerId="+ob.getid()+"&cakeId="+URLEncoder.encode(Waighid)+"="+URLEncoder.encode(CakeID1)+"&shippingCity="+URLEncoder.encode(CartCity)+"&shippingOption="+URLEncoder.encode(CartOption)+"&deliveryDate="+CartDate+"&shippingOptionId="+CartOptionId+"&deliveryTime="+URLEncoder.encode(CartTime)+"&optionalProduct="+SelecetCartoptiona+"&CartZipcode="+CartZipcodeneqw+"&flowerId="+URLEncoder.encode(flowerId)+"&flowertypeId="+URLEncoder.encode(flowertypeId)+"&variant="+URLEncoder.encode(varient)+"&caketype="+URLEncoder.encode(caketype)+"&eggornot="+URLEncoder.encode(eggornot));
                // Only the first element of the DATA array is read; any further entries are
                // ignored.
                mlistnew = json.getJSONArray("DATA");
                JSONObject c = mlistnew.getJSONObject(0);
                res = c.getString("result");
                msg = c.getString("msg");
            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            mProgressDialog.dismiss();
            // Three outcomes, compared case-insensitively. "success" opens CustomCart and closes
            // this screen. "datefail" shows the server message in a dialog. Any other result
            // toasts msg and returns to CutomOrdermainpage.
            if(res.equalsIgnoreCase("success")){
                Intent B= new Intent(getApplicationContext(),CustomCart.class);
                startActivity(B);
                finish();
            }else if(res.equalsIgnoreCase("datefail")){
                // c is the activity's own final Context field. The local JSONObject also named c
                // only exists inside doInBackground.
                LayoutInflater li = LayoutInflater.from(c);
                View promptsView = li.inflate(R.layout.custommessage, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
                alertDialogBuilder.setView(promptsView);
                alertDialogAndroid4 = alertDialogBuilder.create();
                // Clears the default dialog window background so only the inflated custommessage
                // layout is drawn.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();
                TextView txtmessage = (TextView)promptsView.findViewById(R.id.txtmessage);
                txtmessage.setText(msg);
                cancle2=(Button) promptsView.findViewById(R.id.cancle);
                apply2 = (Button) promptsView.findViewById(R.id.apply);
                // Both dialog buttons dismiss it and close the activity; neither retries the
                // request or returns to the selection list.
                cancle2.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        alertDialogAndroid4.dismiss();
                        finish();
                    }
                });
                apply2.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        alertDialogAndroid4.dismiss();

                        finish();
                    }
                });
            }else {
                Toast.makeText(CutomOrderOpationprocombo.this,msg,Toast.LENGTH_LONG).show();
                Intent i = new Intent(CutomOrderOpationprocombo.this,CutomOrdermainpage.class);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Fetches the optional products for CartDate. doInBackground returns the reply as JSON text,
     * and onPostExecute parses it on the UI thread into sections and attaches the outer adapter.
     */
    public class getOptinalPro extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationprocombo.this);

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(Void... arg0) {
            // The date is appended as-is, without URL encoding.
            String l=WebAPI.Baseurlnew+"customorder/optionalproducts?date="+ CartDate;
            // JsonGet yields a JSONObject that is turned back into text here and parsed again in
            // onPostExecute.
            return (resp=x.JsonGet(l).toString());
        }

        protected void onPostExecute(final String result1) {
            try {
                JSONObject mainjson = new JSONObject(result1);

                // Expected shape: DATA is an array of sections, each with a "mainname" title and
                // an "item" array whose entries carry image, product_name, product_id and price.
                JSONArray jsonArray = mainjson.getJSONArray("DATA");
                for (int i=0;i<jsonArray.length();i++){
                    SectionDataModel dm = new SectionDataModel();
                    JSONObject json = jsonArray.getJSONObject(i);

                    // Get the TITLE
                    dm.setHeaderTitle(json.getString("mainname"));

                    JSONArray jsonArray2 = json.getJSONArray("item");
                    // A new list for every section, so each SectionDataModel owns its own items
                    // and a quantity change stays within its section.
                    singleItem = new ArrayList<SingleItemModel>();

                    for (int l=0;l<jsonArray2.length();l++){
                        JSONObject json2 = jsonArray2.getJSONObject(l);

                        String foodimg =json2.getString("image");
                        String foodname =json2.getString("product_name");
                        String foodid =json2.getString("product_id");
                        String foodprice =json2.getString("price");


                        // Quantity and total both start at "0", so every product is shown
                        // unchecked and is left out of the selection string until the user picks
                        // it.
                        singleItem.add(new SingleItemModel(foodimg,foodname,foodid,foodprice,"0","0"));

                    }

                    dm.setAllItemsInSection(singleItem);

                    // Appended without clearing first; the list is only populated by this single
                    // run started in onCreate.
                    allSampleData.add(dm);

                }

                // The adapter is created only after all sections are parsed, so the whole list
                // appears at once.
                adapter1=new RecyclerViewDataAdapter(CutomOrderOpationprocombo.this,allSampleData);

                my_recycler_view.setAdapter(adapter1);
            } catch (Exception e) {

            }
            mProgressDialog.dismiss();
        }
    }
    /**
     * Draws one row per section with a tappable title. At most one section is expanded at a time,
     * and it shows its items in a nested list.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * -1 means no section is expanded. previousExpandedPosition remembers the last expanded
         * row so it can be redrawn collapsed when another row opens.
         */
        int mExpandedPosition = -1;
        int previousExpandedPosition = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cutomopationitem, parent, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getHeaderTitle();

            ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();



            itemRowHolder.itemTitle.setText(sectionName);

            // A fresh child adapter is made on every bind. It wraps the same SingleItemModel
            // objects, so chosen quantities survive collapsing and rebinding.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext,1,RecyclerView.VERTICAL,false));
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // The inner list is frozen and has nested scrolling disabled, so it does not scroll on
            // its own and the outer list does the scrolling.
            itemRowHolder.recycler_view_list.setLayoutFrozen(true);
            // Expansion is worked out at bind time by comparing this row's position to
            // mExpandedPosition, and the visibility, activated state and arrow all follow from it.
            final boolean isExpanded = i==mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded?View.VISIBLE:View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded?R.drawable.arrow_white_up:R.drawable.arrow_white_down));

            if (isExpanded)
                previousExpandedPosition = i;

            itemRowHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the accordion. With section 2 open, tapping 2 sets -1 and collapses
                    // it. Tapping 3 instead sets 3, then rebinds row 2 collapsed and row 3
                    // expanded.
                    mExpandedPosition = isExpanded ? -1:i;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);

                    // The scroll on the outer list is posted 200 ms later, after the change
                    // notifications above have been issued.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    my_recycler_view.scrollToPosition(i);

                                }
                            },
                            200);

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero sections.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;

            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout proddis;

            public ItemRowHolder(View view) {
                super(view);
                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                this.proddis = (LinearLayout) itemView.findViewById(R.id.proddis);
            }

        }

    }
    /**
     * Shows one section's products. Each row has a checkbox and plus/minus buttons that update the
     * row's quantity text and its SingleItemModel together.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            SectionListDataAdapter.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cutomoptaionsubitme, parent, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {

            final SingleItemModel singleItem = itemsList.get(i);

            holder.name.setText(singleItem.getPrname());
            // The price string is wrapped for display, so "250" shows as "Rs. 250.00".
            holder.provider.setText("Rs. "+singleItem.getPrprice()+".00");

            // DiskCacheStrategy.NONE keeps Glide from caching the image on disk, so it is fetched
            // again as rows are bound.
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imag);

            // A positive stored quantity checks the box. Otherwise the stored total is reset to
            // "0".
            if(Integer.parseInt(singleItem.getQty()) > 0 ){
                holder.ck.setChecked(true);
            }else {
                singleItem.setPrtotalprice("0");
            }
            holder.Quantity.setText(singleItem.getQty());

            // Checking sets the quantity to 1 and the total to the price (price 250 gives total
            // "250"); unchecking sets both to 0. Price must be an integer string, or parseInt
            // throws.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if(cb.isChecked()){
                        Log.e("Checked-[->",singleItem.getPrname());
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }else {
                        Log.e("UnChecked-->",singleItem.getPrname());
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }
                }
            });

            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current quantity is read from the row's TextView rather than the model;
                    // both are written together, so they match.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty++;

                    // Quantities stop at 99. From 99 the increment gives 100, which is only
                    // logged, and nothing else changes.
                    if (qty >= 100){
                        Log.e("qty","qty22222-->"+qty);
                    }else {
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("qty","qty22222-->"+qty);
                        // After the increment qty is at least 1, so the box gets checked if it was
                        // not. The total becomes qty times price, e.g. 3 × 250 = 750.
                        if(qty > 0 ){
                            if(!holder.ck.isChecked()){
                                holder.ck.setChecked(true);
                                Log.e("Checked-[->",singleItem.getPrname());
                            }
                            Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        }
                    }
                }
            });

            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty--;
                    Log.e("qty","qty22222-->"+qty);
                    // Reaching 0 or below resets to 0, but only when the box is checked. If it is
                    // already unchecked the quantity is already 0 and nothing changes, so the
                    // quantity never goes negative.
                    if (qty <= 0){
                        if(holder.ck.isChecked()){
                            holder.ck.setChecked(false);
                            Log.e("UnChecked-->",singleItem.getPrname());
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        }

                    }else {
                        // A normal decrement, e.g. 3 to 2, with the total recomputed as 2 × 250 =
                        // 500.
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name,provider;
            CheckBox ck;
            ImageView imag;
            TextView Quantity;
            LinearLayout plus,minus;

            public SingleItemRowHolder(View view) {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.provider = (TextView) view.findViewById(R.id.listprice);
                this.ck = (CheckBox) view.findViewById(R.id.checkBox1);
                this.imag = (ImageView) view.findViewById(R.id.image);
                this.Quantity =(TextView)view.findViewById(R.id.quantity);
                this.plus =(LinearLayout)view.findViewById(R.id.plus);
                this.minus =(LinearLayout)view.findViewById(R.id.minus);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });



            }

        }

    }
    /**
     * One optional product, with all values kept as strings. The submit loop reads only prid and
     * qty; prtotalprice is kept up to date by the row handlers.
     */
    public class SingleItemModel
    {
        String primg;
        String prname;
        String prid;
        String prprice;
        /**
         * qty is a decimal string parsed with Integer.parseInt by the row handlers and the submit
         * loop. It starts at "0" and the rows keep it between 0 and 99.
         */
        String qty,prtotalprice;

        public SingleItemModel()
        {

        }
        public SingleItemModel(String image, String prname, String prid, String prprice,String qty,String prtotalprice)
        {

            this.primg =image;
            this.prname=prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty =qty;
            this.prtotalprice =prtotalprice;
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
     * One titled section of products. The item list is shared by reference with the nested adapter
     * and the submit loop, so edits made in the rows are visible to both.
     */
    public class SectionDataModel
    {

        private String headerTitle;
        private ArrayList<SingleItemModel> allItemsInSection;
        public SectionDataModel()
        {

        }

        public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection)
        {
            this.headerTitle =headerTitle;
            this.allItemsInSection = allItemsInSection;
        }

        public String getHeaderTitle()
        {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle)
        {
            this.headerTitle = headerTitle;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection()
        {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection)
        {
            this.allItemsInSection = allItemsInSection;
        }

    }
}
